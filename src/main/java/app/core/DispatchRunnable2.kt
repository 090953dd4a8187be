/*
 * Collects fifteen Runnable bodies behind one class. tag 0 to 13 or any other value picks the
 * body, and target must match the type that body casts to, or running it throws
 * ClassCastException. Tags 4 to 11 only forward target to static helpers. The other branches clear
 * a view group, hide views, schedule dialog work on the lifecycle scope, run a pending task,
 * release a timed-out service request, or turn a held press into a long press.
 */
package app.core

import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.core.view.children
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.lifecycleScope
import com.example.nocropprofilepiccustomizer.dialogs.AreYouSureDialog
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import com.google.android.play.core.appupdate.e_2
import dialogactions.DialogAction
import dialogactions.DialogFallbackAction
import gestures.LongPressDetector
import messaging.IntentServiceConnection
import tasks.PendingTask

// Runs one of several deferred actions on the target, chosen by tag.
class DispatchRunnable2(val target: Any, val tag: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (tag) {
            0 -> {
                val v = target as DivViewGroup
                // Each child is handed to releaseViewVisitor before removeAllViews, while the
                // children can still be enumerated.
                for (child in v.children) {
                    e_2.A(v.releaseViewVisitor, child)
                }
                v.removeAllViews()
            }
            1 -> {
                val v = target as AreYouSureDialog
                try {
                    // launchWhenResumed holds the block until the dialog's lifecycle reaches
                    // RESUMED. If scheduling throws, the fallback action is launched the same way.
                    val scope = v.lifecycleScope
                    scope.launchWhenResumed(DialogAction(v))
                } catch (e: Exception) {
                    val scope = v.lifecycleScope
                    scope.launchWhenResumed(DialogFallbackAction(v))
                }
            }
            2 -> {
                val v = target as EditScreenFragment
                v.binding.imageHeader.visibility = View.GONE
            }
            3 -> {
                val v = target as ContentLoadingProgressBar
                v.visibility = View.GONE
            }
            4 -> {
                // Tags 4 to 11 only pass target to a static helper on its own class.
                com.applovin.exoplayer2.a.a_2.x(target as com.applovin.exoplayer2.a.a_2)
            }
            5 -> {
                com.applovin.exoplayer2.m.a.i_2.a(target as com.applovin.exoplayer2.m.a.i_2)
            }
            6 -> {
                com.vungle.ads.s_2.a.g(target as com.vungle.ads.s_2)
            }
            7 -> {
                com.vungle.ads.J.b.f(target as com.vungle.ads.J)
            }
            8 -> {
                com.vungle.ads.internal.b_2.a.b(target as com.vungle.ads.internal.b_2)
            }
            9 -> {
                com.vungle.ads.internal.j_2.d(target as com.vungle.ads.internal.j_2)
            }
            10 -> {
                com.vungle.ads.internal.load.c_2.a(target as com.vungle.ads.internal.load.c_2)
            }
            11 -> {
                com.vungle.ads.internal.util.a_2.a(target as com.vungle.ads.internal.util.a_2)
            }
            12 -> {
                val v = target as PendingTask
                v.execute()
            }
            13 -> {
                val v = target as IntentServiceConnection.BindRequest
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + v.intent.action + " Releasing WakeLock.")
                // After the warning, the request's completion source is completed with a null
                // result.
                v.completionSource.trySetResult(null)
            }
            else -> {
                val v = target as LongPressDetector
                // If the press has already ended, only the pending flag is cleared. Otherwise the
                // press becomes a long press.
                if (!v.isPressed) {
                    v.isLongPressPending = false
                } else {
                    // The ordinary press is cancelled before pressedView is recorded as the
                    // long-pressed view and listeners are notified.
                    v.cancelPress()
                    val pressed = v.pressedView
                    v.longPressedView = pressed
                    pressed?.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                    v.notifyLongPress()
                    // All three handlers are flagged so tap, scroll and drag handling each see the
                    // long press, and the pending flag is cleared last.
                    v.tapHandler.isLongPressed = true
                    v.scrollHandler.isLongPressed = true
                    v.dragHandler.isLongPressed = true
                    v.isLongPressPending = false
                }
            }
        }
    }
}
