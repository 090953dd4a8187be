/*
 * A Runnable for a pre-draw hook in which only kind 1 acts. It casts view to PreviewImageView and
 * resubmits the fragment's current edit data without forcing a decode.
 */
package app.ui.views

import android.view.View
import com.example.nocropprofilepiccustomizer.customComponents.PreviewImageView
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment

/** Runs once before view's next draw. Kind 1: the preview redraws the current image data in its new frame. */
class PreDrawAction(private val view: View, private val kind: Int, private val fragment: EditScreenFragment) : Runnable {
    override fun run() {
        if (kind == 1) (view as PreviewImageView).submitFreshState(fragment.editViewModel.current)
    }
}
