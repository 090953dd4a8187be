// Stand-in for the view kit's release visitor: it releases a view and its descendants before they
// are dropped, stopping their animations and click listeners.
package app.core

import android.view.View
import androidx.core.view.allViews

class ReleaseViewVisitor {
    fun visitViewTree(view: View) {
        for (each in view.allViews) {
            each.clearAnimation()
            each.setOnClickListener(null)
        }
    }
}
