/*
 * Clears the text field of an AddTextForStickerDialog.
 */
package handlers

import com.example.nocropprofilepiccustomizer.dialogs.add_text_for_sticker.AddTextForStickerDialog

/** Empties the dialog's text field. */
class ClearTextAction(private val dialog: AddTextForStickerDialog) : () -> Unit {
    override fun invoke() {
        // Does nothing when binding or its field is null.
        dialog.binding?.searchInput?.setText("")
    }
}
