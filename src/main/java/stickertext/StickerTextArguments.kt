/*
 * Holds the dialog's arguments in a map keyed by name.
 */
package stickertext

/** The text dialog's arguments: sticker_text, the text it opens with. */
class StickerTextArguments {
    val arguments = HashMap<String, Any?>()

    /**
     * Throws unless sticker_text holds a String.
     */
    val stickerText: String get() = arguments["sticker_text"] as String
}
