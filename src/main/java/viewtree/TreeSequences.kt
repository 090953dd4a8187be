/*
 * Lazy walks of a view tree: one sequence over a group's direct children, and one that visits
 * views depth first.
 */
package viewtree

import android.view.View
import android.view.ViewGroup

/** The children of a view group, in order. */
class ChildViewSequence(private val group: ViewGroup) : Sequence<View> {
    /**
     * childCount is read when iteration starts, and each child is fetched only when it is reached.
     */
    override fun iterator(): Iterator<View> = (0 until group.childCount).asSequence().map { group.getChildAt(it) }.iterator()
}

/** Each view of roots followed by its own descendants (through children), depth first. */
class TreeSequence(private val roots: Sequence<View>, private val children: (View) -> Sequence<View>?) : Sequence<View> {
    override fun iterator(): Iterator<View> = sequence {
        for (view in roots) {
            yield(view)
            // A null child sequence marks a leaf; otherwise the children are walked right after
            // their parent, so the order is root, group, the group's children, then the next root.
            children(view)?.let { yieldAll(TreeSequence(it, children)) }
        }
    }.iterator()
}
