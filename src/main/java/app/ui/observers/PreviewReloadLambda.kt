/*
 * Handles leaving the edit preview by id: id 0 calls onImageSaved, and any other id throws away
 * unsaved edits, restores the stickers, and then navigates back through the activity's back press.
 */
package app.ui.observers

import android.util.Log
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import sticker.ImageSticker
import app.stickers.StickerItem

class PreviewReloadLambda(val target: EditScreenFragment, val id: Int) : Function0<Unit> {
    override fun invoke() {
        when (id) {
            0 -> EditScreenFragment.onImageSaved(target)
            else -> {
                val editScreenFragment = target
                if (editScreenFragment.editViewModel().hasChanges()) {
                    val mainImage = editScreenFragment.binding.mainImage
                    val viewModel = editScreenFragment.editViewModel()
                    // current gets a copy of saved rather than saved itself, so the two are
                    // separate objects afterwards.
                    viewModel.current = viewModel.saved.copy()
                    Log.d(
                        "ImageDataTest",
                        "load: " + viewModel.current.toString()
                    )
                    // The view gets the restored data only when hasChanges was true; otherwise it
                    // keeps what it already shows.
                    mainImage.submit(viewModel.current, false)
                }
                val editViewModel = editScreenFragment.editViewModel()
                // The flag is read into a local first because it is cleared below, before the
                // sticker view is refreshed.
                val stickersModified = editViewModel.stickersModified
                if (stickersModified) {
                    // The stickers list is rebuilt from copies of stickerSource, and entries of
                    // any other type are dropped.
                    editViewModel.stickers.clear()
                    for (stickerLayer in editViewModel.stickerSource) {
                        if (stickerLayer is ImageSticker) {
                            editViewModel.stickers.add(stickerLayer.copy())
                        } else if (stickerLayer is StickerItem) {
                            editViewModel.stickers.add(stickerLayer.copy())
                        }
                    }
                    editViewModel.stickerSource.clear()
                }
                editViewModel.stickersModified = false
                if (stickersModified) {
                    // The holder view is given the rebuilt list only when it was rebuilt; an
                    // unmodified sticker set is not passed again.
                    editScreenFragment.binding.stickerHolderView.setStickers(editScreenFragment.editViewModel().stickers)
                }
                // Runs in every case, after the state is restored, so the screen is left with the
                // saved image and stickers.
                editScreenFragment.requireActivity().onBackPressed()
            }
        }
    }
}
