/*
 * A TextWatcher that copies the dialog's text field into the dialog after each edit.
 */
package stickertext

import android.text.Editable
import android.text.TextWatcher
import com.example.nocropprofilepiccustomizer.dialogs.add_text_for_sticker.AddTextForStickerDialog

/** Keeps the text typed into the dialog, which returns it when it closes. */
class StickerTextWatcher(private val dialog: AddTextForStickerDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Runs after every change with the whole current text, so enteredText always holds the
        // full text, not just the last edit.
        dialog.enteredText = s.toString()
    }
}
