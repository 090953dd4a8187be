package stickerdata

import java.util.UUID

/** Common base of the image and text sticker data: idx tells a sticker apart, and its copies share it. */
abstract class StickerData(val idx: UUID)
