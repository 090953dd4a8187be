/*
 * Two suspend actions for an AreYouSureDialog, each taking a CoroutineScope it never uses: one
 * finishes the dialog's activity, and the other only closes the dialog.
 */
package dialogactions

import com.example.nocropprofilepiccustomizer.dialogs.AreYouSureDialog
import kotlinx.coroutines.CoroutineScope

/** The "yes" of the leave dialog: finishes the editor's activity, which uncovers the home screen. */
class DialogAction(private val dialog: AreYouSureDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // requireActivity throws IllegalStateException when the dialog is no longer attached to an
        // activity.
        dialog.requireActivity().finish()
    }
}

/** When leaving could not be started, the dialog at least closes. */
class DialogFallbackAction(private val dialog: AreYouSureDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Allowing state loss lets the dialog close even after its host has saved its state.
        dialog.dismissAllowingStateLoss()
    }
}
