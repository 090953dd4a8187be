package sticker

import android.graphics.Color
import android.graphics.Typeface
import stickerdata.StickerData
import java.util.UUID

/** A text sticker: its text, typeface and colour. */
data class ImageSticker(
    var text: String = "",
    var typeface: Typeface = Typeface.DEFAULT,
    var color: Int = Color.WHITE,
    val id: UUID = UUID.randomUUID(),
) : StickerData(id)
