/*
 * Asks the input method to show the soft keyboard for one text field of the sticker-text dialog.
 */
package stickertext

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.example.nocropprofilepiccustomizer.dialogs.add_text_for_sticker.AddTextForStickerDialog
import kotlinx.coroutines.CoroutineScope

/** Shows the keyboard for the dialog's text field. */
class ShowKeyboardAction(private val dialog: AddTextForStickerDialog, private val field: EditText) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // requireContext throws if the dialog is detached; SHOW_IMPLICIT marks this as an implicit
        // request rather than one the user made explicitly.
        dialog.requireContext().getSystemService(InputMethodManager::class.java).showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }
}
