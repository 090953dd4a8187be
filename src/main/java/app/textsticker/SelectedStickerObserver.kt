/*
 * Watches the selected sticker and copies it into the fragment's textSticker when it is an
 * ImageSticker, clearing it for any other value, including null.
 */
package app.textsticker

import android.util.Log
import androidx.lifecycle.Observer
import com.example.nocropprofilepiccustomizer.ui.footers.text.TextFragment
import sticker.ImageSticker

class SelectedStickerObserver(private val fragment: TextFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {

        Log.d("selectedSticker", "call")
        fragment.textSticker = when (value) {
            is ImageSticker -> value
            else -> {
                Log.d("selectedSticker", "null")
                null
            }
        }
    }


}
