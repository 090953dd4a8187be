/*
 * Lists the text-sticker font files in assets, sorted by name; a null listing becomes an empty
 * one.
 */
package util

import android.content.Context

object AssetFonts {
    /** The font files in assets/fonts_text_sticker, by name. */
    fun listFontFiles(context: Context): Iterable<String> =
        context.assets.list("fonts_text_sticker").orEmpty().sorted()
}
