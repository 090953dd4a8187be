/*
 * Observes imageSaved for a save started in PermissionLambda. When the value turns true, it
 * restores the edit screen using the view size and the x and y captured for that save. The refs
 * are shared with the code that started the save, so values written into them after construction
 * are the ones read here.
 */
package app.ui.observers

import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import kotlin.jvm.internal.Ref
import media.editor.BackgroundType
import sticker.ImageSticker
import app.stickers.StickerItem

class ToggleLiveDataLambda(
    val target: EditScreenFragment,
    val widthRef: Ref.IntRef,
    val heightRef: Ref.IntRef,
    val xRef: Ref.FloatRef,
    val yRef: Ref.FloatRef
) : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        // A null value throws a NullPointerException here; false does nothing.
        if (p1!!) {
            val editScreenFragment = this.target
            // PreviewReloadLambda id 0, which calls onImageSaved, is passed as the callback along
            // with the captured size and coordinates.
            EditScreenFragment.restoreAfterSave(
                editScreenFragment,
                widthRef.element,
                heightRef.element,
                xRef.element,
                yRef.element,
                PreviewReloadLambda(editScreenFragment, 0)
            )
            // imageSaved goes back to false so the next save, which observes it again, is not
            // handed a stale true by LiveData and restored at once. This setValue also reaches
            // this observer, which ignores false.
            val imageSaved = editScreenFragment.saveViewModel().imageSaved
            if (imageSaved != null) {
                imageSaved.setValue(false)
            }
            // The values read below are not used
            if (!editScreenFragment.editViewModel().current.mediaTransformation.isFlippedX &&
                !editScreenFragment.editViewModel().current.mediaTransformation.isFlippedY &&
                !(editScreenFragment.editViewModel().current.background.intensity > 0f)
            ) {
                val rotation = editScreenFragment.editViewModel().current.mediaTransformation.rotation
                val rotationSign = if (rotation < 0f) -1 else if (rotation == 0f) 0 else 1
            }
            if (editScreenFragment.editViewModel().current.background.type == BackgroundType.COLOR_HEX) {
                editScreenFragment.editViewModel().current.background
            } else if (editScreenFragment.editViewModel().current.background.type != BackgroundType.COLOR_GRADIENT &&
                editScreenFragment.editViewModel().current.background.type != BackgroundType.PATTERN &&
                editScreenFragment.editViewModel().current.background.type != BackgroundType.TEXTURE
            ) {
                editScreenFragment.editViewModel().current.background.intensity.toString()
            } else {
                editScreenFragment.editViewModel().current.background
            }
            for (sticker in editScreenFragment.editViewModel().stickers) {
                val isImageSticker = sticker is ImageSticker
            }
            for (sticker in editScreenFragment.editViewModel().stickers) {
                val isStickerItem = sticker is StickerItem
            }
        }
    }
}
