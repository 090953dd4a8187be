/*
 * Pairs a sticker view with an active flag. reset clears the view's translation and rotation but
 * leaves its scale as it was.
 */
package app.stickercontrol

import android.view.View

/** One sticker view on the holder, as its layer: an active layer follows the finger. */
class StickerEntry(val view: View) {
    var active = true

    /** Puts the sticker back where it was added, unturned. */
    fun reset() {
        view.translationX = 0f
        view.translationY = 0f
        view.rotation = 0f
    }
}
