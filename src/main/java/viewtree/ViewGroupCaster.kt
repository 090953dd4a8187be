package viewtree

import android.view.View
import android.view.ViewGroup

/**
 * Maps a view to the sequence of its children, or to null when the view is not a [ViewGroup].
 */
val viewGroupChildren: (View) -> ChildViewSequence? = { view ->
    (view as? ViewGroup)?.let { group -> ChildViewSequence(group) }
}
