/*
 * Runs one of fourteen small jobs on its target, chosen by mode, so one Runnable class can be
 * posted for each. The target is cast to the type its mode expects, and a mismatched pair fails
 * when run, not when built. Modes 2 and 4 to 12 each forward a single call, modes 0, 1 and 3 first
 * read or change state on the target, and any mode outside 0 to 12 finishes the target activity.
 */
package app.core

import android.media.MediaCodec
import android.os.Handler
import android.os.Looper
import com.zipoapps.premiumhelper.ui.settings.delete_account.PhDeleteAccountActivity

class DispatchRunnable(val target: Any?, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val tracker = target as VisibilityTracker
                val dispatcher = tracker.dispatcher
                // Nothing is reported for the visible views; only the listener's type is checked.
                dispatcher.listener as k5.y_2
                tracker.dispatchPending = false
            }
            1 -> {
                val state = target as H5.c_2
                // The call on state runs only if d was set, and d is cleared either way, so a
                // second queued run of the same state does nothing.
                if (state.d) {
                    state.a(state.a, true)
                }
                state.d = false
            }
            2 -> androidx.work.impl.background.systemalarm.c_2.c(
                target as androidx.work.impl.background.systemalarm.c_2
            )
            3 -> {
                val drawable = target as com.airbnb.lottie.C_2
                // The layer update runs while the semaphore is held, and release sits in finally
                // so an exception from the update does not leave it taken.
                val semaphore = drawable.N
                val layer = drawable.r
                if (layer != null) {
                    try {
                        semaphore.acquire()
                        layer.s(drawable.d.c())
                        if (com.airbnb.lottie.C_2.S && drawable.L) {
                            // The main-thread Handler and its runnable are created together once
                            // and reused for later posts.
                            if (drawable.O == null) {
                                drawable.O = Handler(Looper.getMainLooper())
                                drawable.P = androidx.appcompat.widget.e0_2(drawable, 2)
                            }
                            drawable.O.post(drawable.P)
                        }
                    } catch (e: InterruptedException) {
                        // Interrupted while waiting; the progress is left as it is.
                    } finally {
                        semaphore.release()
                    }
                }
            }
            // MediaCodec.start throws IllegalStateException unless the codec has already been
            // configured.
            4 -> (target as MediaCodec).start()
            5 -> (target as com.applovin.exoplayer2.ui.f_2).b()
            6 -> (target as com.google.android.material.textfield.d_2).t(true)
            7 -> com.monetization.ads.mediation.banner.e_2.b(target as com.monetization.ads.mediation.banner.d_2)
            8 -> com.vungle.ads.J.b.d(target as com.vungle.ads.J)
            9 -> com.vungle.ads.internal.b_2.a.f(target as com.vungle.ads.internal.b_2)
            10 -> com.vungle.ads.internal.presenter.g_2.h(target as com.vungle.ads.internal.presenter.g_2)
            11 -> (target as f4.c_2).b()
            // The lambda's return value is discarded.
            12 -> (target as () -> Any?).invoke()
            else -> (target as PhDeleteAccountActivity).finish()
        }
    }
}
