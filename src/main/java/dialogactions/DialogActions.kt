package dialogactions

import androidx.navigation.fragment.findNavController
import com.example.nocropprofilepiccustomizer.R
import com.example.nocropprofilepiccustomizer.dialogs.AreYouSureDialog
import kotlinx.coroutines.CoroutineScope

/** The "yes" of the leave dialog: leaves the editor for the home screen, the dialog with it. */
class DialogAction(private val dialog: AreYouSureDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.findNavController().popBackStack(R.id.homeScreenFragment, false)
    }
}

/** When leaving could not be started, the dialog at least closes. */
class DialogFallbackAction(private val dialog: AreYouSureDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.dismissAllowingStateLoss()
    }
}
