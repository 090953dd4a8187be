/*
 * Handles a fragment result that carries sticker text. It writes the text, typeface and color onto
 * the fragment's current sticker, or onto a new one, and publishes that sticker as selected. It
 * then resets the fragment's color and typeface to the first configured entries.
 */
package app.textsticker

import android.os.Bundle
import android.util.Log
import com.example.nocropprofilepiccustomizer.ui.footers.text.TextFragment
import sticker.ImageSticker
import android.graphics.Color

class StickerTextListener(
    private val fragment: TextFragment,
) : (String, Bundle) -> Unit {

    override fun invoke(
        requestKey: String,
        bundle: Bundle,
    ) {
        val stickerText = bundle.getString("sticker_text")

        Log.d("TextFragment", "StickerText: $stickerText")

        if (stickerText != null) {
            fragment.textSticker?.let {
                it.text = stickerText
                it.typeface = fragment.typeface
                it.color = fragment.color
                fragment.textViewModel.selectedSticker.value = it
            } ?: run {
                val temp = ImageSticker()
                temp.text = stickerText
                temp.color = fragment.color
                temp.typeface = fragment.typeface
                fragment.textViewModel.selectedSticker.value = temp

            }
        }

        // Runs even when no text arrived, so the next edit starts from the first string of
        // getStickerTexts and the first font.
        fragment.color = Color.parseColor(fragment.editorViewModel.getStickerTexts().first())
        fragment.typeface = fragment.editorViewModel.getFonts().first()
    }


}
