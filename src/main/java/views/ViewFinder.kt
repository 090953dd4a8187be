/*
 * Looks up a view by its id among the descendants of a given root.
 */
package views

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewFinder {
    /** The view with this id below root (root itself is not matched), or null. */
    @JvmStatic
    fun findChild(id: Int, root: View): View? = ViewBindings.findChildViewById<View>(root, id)
}
