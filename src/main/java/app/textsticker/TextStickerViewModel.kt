/*
 * Lazily loads and caches two lists for the text-sticker editor: strings from a resource array,
 * and typefaces built from the files AssetFonts lists under the fonts_text_sticker asset folder.
 * Each getter fills its list only while it is empty, then returns the same ArrayList instance, so
 * all callers share the cached list and can change it.
 */
package app.textsticker

import android.app.Application
import android.graphics.Typeface
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import com.example.nocropprofilepiccustomizer.R
import util.AssetFonts

class TextStickerViewModel(private val application: Application) :
    AndroidViewModel(application) {

    // Field to store initialized text or font-related data
    private val stickerTexts = arrayListOf<String>()
    private val fonts = arrayListOf<Typeface>()


    init {
        AssetFonts.listFontFiles(application)
    }

    fun getStickerTexts(): ArrayList<String> {

        // An empty resource array leaves the cache empty, so it is read again on every call.
        if (this.stickerTexts.isEmpty()) {
            val context = application.applicationContext
            val texts = context.resources.getStringArray(R.array.text_sticker_texts)
            val stickerTexts = arrayListOf<String>()
            stickerTexts.addAll(texts)
            this.stickerTexts.addAll(stickerTexts)
        }
        return this.stickerTexts
    }

    fun getFonts(): ArrayList<Typeface> {
        if (fonts.isEmpty()) {
            val context = application.applicationContext

            val fontFileNames = AssetFonts.listFontFiles(context)

            val newFonts = ArrayList<Typeface>()
            for (name in fontFileNames) {
                // Each name is joined to the folder path, so listed entries must be plain file
                // names inside fonts_text_sticker.
                val typeface = Typeface.createFromAsset(context.assets, "fonts_text_sticker/$name")
                newFonts.add(typeface)
            }

            Log.d("getTextFonts", "Fonts: $fontFileNames")
            fonts.addAll(newFonts)
        }
        return fonts
    }


}
