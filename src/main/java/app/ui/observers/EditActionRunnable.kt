/*
 * Runs one of several deferred actions picked by id, casting the untyped target to the class that
 * id expects. Id 0 advances the edit fragment's controller, id 1 reveals a progress bar, and ids 4
 * to 9 hand the target to a static method of its own class. Ids 2, 3 and any other value fall
 * through to the FirebaseMessaging branch. A target whose type does not match its id fails with a
 * ClassCastException.
 */
package app.ui.observers

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import com.google.firebase.messaging.FirebaseMessaging
import com.vungle.ads.J
import com.vungle.ads.s_2
import common.ActionRunnable

class EditActionRunnable(val target: Any, val id: Int) :
    Runnable {
    override fun run() {
        when (id) {
            0 -> {
                val fragment = target as EditScreenFragment
                try {
                    // If proceed throws, a retry is queued as ActionRunnable id 3, posted 200 ms
                    // later on the main looper, so it runs on the UI thread whatever thread this
                    // ran on.
                    fragment.controller().proceed()
                } catch (e: Exception) {
                    // Try again shortly on the main thread
                    Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(fragment, 3), 200L)
                }
            }
            1 -> {
                val progressBar = target as ContentLoadingProgressBar
                System.currentTimeMillis()
                progressBar.visibility = View.VISIBLE
            }
            4 -> com.applovin.exoplayer2.ui.d_2.b(target as com.applovin.exoplayer2.ui.d_2)
            5 -> {
                val delegate = target as com.google.android.material.textfield.k_2
                // The popup state is read once, then passed to t and stored in m, so both get the
                // same value.
                val popupShowing = delegate.h.isPopupShowing
                delegate.t(popupShowing)
                delegate.m = popupShowing
            }
            6 -> (target as com.google.android.material.timepicker.c_2).h()
            7 -> s_2.a.e(target as s_2)
            8 -> J.b.b(target as J)
            9 -> g5.b_2.b(target as g5.b_2)
            else -> {
                val messaging = target as FirebaseMessaging
                // e runs only when the check on g returns true; otherwise this branch does
                // nothing.
                if (messaging.g.b()) {
                    messaging.e()
                }
            }
        }
    }
}
