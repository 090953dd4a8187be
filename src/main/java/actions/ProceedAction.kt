/*
 * Adapts the leave dialog to an ad callback: proceed runs a DispatchRunnable2 of kind 1 for the
 * dialog on the calling thread.
 */
package actions

import app.core.DispatchRunnable2
import com.example.nocropprofilepiccustomizer.dialogs.AreYouSureDialog
import extensions.AdCallback

/** Goes ahead with leaving, once any interstitial is over. */
class ProceedAction(private val dialog: AreYouSureDialog) : AdCallback {
    fun proceed() = DispatchRunnable2(dialog, 1).run()

    override fun onComplete() = proceed()
}
