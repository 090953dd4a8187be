// Stand-ins for the window-insets listener (z_2), the insets (e0_2: a bottom, b left, c right,
// d top, f replaced) and view helpers (N_2) under shortened names; they hand on to androidx.core.
package O

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

interface z_2 {
    fun a(view: View, insets: e0_2): e0_2
}

class e0_2(val insets: WindowInsetsCompat) {
    fun a() = insets.systemWindowInsetBottom

    fun b() = insets.systemWindowInsetLeft

    fun c() = insets.systemWindowInsetRight

    fun d() = insets.systemWindowInsetTop

    fun f(left: Int, top: Int, right: Int, bottom: Int) = e0_2(insets.replaceSystemWindowInsets(left, top, right, bottom))
}

object N_2 {
    object e_2 {
        /** The insets at the root of view's window, if it is attached. */
        fun a(view: View): e0_2? = ViewCompat.getRootWindowInsets(view)?.let(::e0_2)
    }

    /** Lets view apply the insets itself. */
    fun j(view: View, insets: e0_2) = e0_2(ViewCompat.onApplyWindowInsets(view, insets.insets))
}
