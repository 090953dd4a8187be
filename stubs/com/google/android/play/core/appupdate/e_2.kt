// Stand-in for a shortened static that a code shrinker merged into this package: it hands a view
// to the view kit's release visitor.
package com.google.android.play.core.appupdate

import android.view.View
import app.core.ReleaseViewVisitor

object e_2 {
    @JvmStatic
    fun A(visitor: ReleaseViewVisitor, view: View) = visitor.visitViewTree(view)
}
