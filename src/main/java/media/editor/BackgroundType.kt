package media.editor

/** What fills the frame around the image. */
enum class BackgroundType { NONE, BLUR, PIXELATE, PATTERN, TEXTURE, COLOR_HEX, COLOR_GRADIENT }
