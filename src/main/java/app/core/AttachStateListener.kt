/*
 * Defers the binder's finishBinding until the view is next attached to a window, removing itself
 * first so it fires only once.
 */
package app.core

import android.view.View

class AttachStateListener(
    val view: View,
    val f: DivViewGroup,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        f.div2Component.divBinder().finishBinding()
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
