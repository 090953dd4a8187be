/*
 * Routes observed values into the edit screen by id: id 0 applies a FilterList to the main image
 * and records it on the current image data, and any other id treats the value as a sticker-mode
 * flag for the selected sticker layer. The id given at construction fixes which branch every call
 * takes.
 */
package app.ui.observers

import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import media.editor.FilterList

class ColorLambda(
    val target: EditScreenFragment,
    val id: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                val filter = value as FilterList?
                val editScreenFragment = this.target
                val binding = editScreenFragment.binding
                // A null value passes the nullable cast but throws a NullPointerException here,
                // before the image data or the edit state is touched.
                binding.mainImage.applyFilter(filter!!)
                val imageData = editScreenFragment.editViewModel().current
                imageData.filterApplied = filter
                // Runs last, after both the view and the stored image data hold the new filter.
                EditScreenFragment.onEditChanged(editScreenFragment)
            }
            else -> {
                val isStickerMode = (value as Boolean?)!!
                val editScreenFragment = this.target
                if (isStickerMode) {
                    val stickerLayer = editScreenFragment.binding.stickerHolderView
                        .controller.layers.selected()
                    stickerLayer?.active = true
                } else {
                    val stickerLayer = editScreenFragment.binding.stickerHolderView
                        .controller.layers.selected()
                    // Turning sticker mode off also resets the selected layer. With no layer
                    // selected, both branches do nothing.
                    stickerLayer?.let {
                        it.active = false
                        it.reset()
                    }
                }
            }
        }
    }
}
