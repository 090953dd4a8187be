/*
 * Two ConstraintLayout sticker views: one fills itself with a drawable, and the other shows styled
 * text that can be restyled in place.
 */
package stickerviews

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.stickers.StickerItem
import sticker.ImageSticker

/** Shows an image sticker. */
class StickerImage(context: Context, val data: StickerItem) : ConstraintLayout(context) {
    init {
        // The image matches the layout's size on both axes.
        addView(ImageView(context).apply { setImageResource(data.drawableId) }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}

/** Shows a text sticker in its typeface and colour; setData restyles it in place. */
class StickerText(context: Context, data: ImageSticker) : ConstraintLayout(context) {
    var data: ImageSticker = data
        private set
    /**
     * Declared before init so that it already exists when init adds it and setData styles it;
     * property initializers and init blocks run in source order.
     */
    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        // Fixed at 32 sp: setData changes the text, typeface and colour but never the size.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
    }

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setData(data)
    }

    fun setData(data: ImageSticker) {
        // Keeps the new data as well, so data always matches what is shown.
        this.data = data
        textView.text = data.text
        textView.typeface = data.typeface
        textView.setTextColor(data.color)
    }
}
