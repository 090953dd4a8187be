/*
 * Applies an aspect-ratio string to the current image data, the main image view and the sticker
 * holder's constraint ratio, then schedules follow-up work on the image view.
 */
package app.ui.observers

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import app.ui.views.PreDrawAction
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment

/**
 * Applies a selected aspect ratio to the image data, the preview and the sticker holder.
 */
class AspectChangeListener(private val fragment: EditScreenFragment) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        // Any value that is not a String throws ClassCastException here.
        val ratio = p1 as String
        val f = fragment
        f.editViewModel.current.aspect = ratio
        val binding = f.binding
        binding.mainImage.setAspect(ratio)
        val lp = (binding.stickerHolderView.layoutParams as ConstraintLayout.LayoutParams)
        lp.dimensionRatio = ratio

        // Assigning the params back makes the holder request a new layout with the changed ratio.
        binding.stickerHolderView.layoutParams = lp
        run { f.binding.mainImage.post(EditScreenRunnable(f, 2)) }
        // Unlike the posted runnable above, this runs once, just before the image view's next
        // draw, after that layout.
        OneShotPreDrawListener.add(f.binding.mainImage, PreDrawAction(f.binding.mainImage, 1, f))
        return Unit
    }
}
