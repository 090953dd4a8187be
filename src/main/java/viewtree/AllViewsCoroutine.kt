package viewtree

import android.view.View
import android.view.ViewGroup

/**
 * Lazily yields the receiver view, followed by all of its descendants when it is a [ViewGroup].
 *
 * @return A lazy [Sequence] containing the receiver view followed by all descendants.
 */
public fun View.allViewsCoroutine(): Sequence<View> {
    val view = this
    return sequence {
        // The receiver always comes first. A view that is not a ViewGroup yields only itself.
        yield(view)
        if (view is ViewGroup) {
            yieldAll(TreeSequence(ChildViewSequence(view), viewGroupChildren))
        }
    }
}
