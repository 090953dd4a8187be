/*
 * Runs one of three edit-screen UI steps chosen by kind: it hides the image footer, shows the
 * image header, or reapplies the preview size.
 */
package app.ui.observers

import android.view.View
import app.core.UnitAction
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment

class EditScreenRunnable(
    private val fragment: EditScreenFragment,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                fragment.binding.imageFooter.visibility = View.GONE
            }
            1 -> {
                fragment.binding.imageHeader.visibility = View.VISIBLE
            }
            else -> {
                // Width and height are read when run executes, not when the runnable is built, and
                // they are passed with factors 1f and UnitAction.
                fragment.setPreviewSize(
                    fragment.binding.mainImage.width,
                    fragment.binding.mainImage.height,
                    1f,
                    1f,
                    UnitAction
                )
            }
        }
    }
}
