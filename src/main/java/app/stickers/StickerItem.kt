package app.stickers

import androidx.annotation.DrawableRes
import stickerdata.StickerData
import java.util.UUID

/** An image sticker: one of the sticker drawables. */
data class StickerItem(@DrawableRes val drawableId: Int, val id: UUID = UUID.randomUUID()) : StickerData(id)
