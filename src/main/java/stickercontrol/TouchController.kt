package stickercontrol

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** Turns touches on a sticker holder into sticker selection, moves and removal, reported to a StickerListener. */
class TouchController {
    interface StickerListener {
        fun onStickerMoved(sticker: View?)
        fun onStickerDeselected(sticker: View?)
        fun onStickerSelected(sticker: View?)
        fun onStickerRemoved(sticker: ConstraintLayout?)
    }

    var listener: StickerListener? = null
}
