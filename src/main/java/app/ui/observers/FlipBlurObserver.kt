package app.ui.observers

import android.util.Log
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import media.editor.BackgroundType
import media.editor.ContentBackground

/**
 * Observer callback of the edit screen.
 *
 * Mode 0 — flip request (LiveData<Boolean>)
 * Other modes — blur background strength (LiveData<Float>)
 */
@Suppress("UNCHECKED_CAST")
class FlipBlurObserver(private val fragment: EditScreenFragment, private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        val f = fragment
        when (mode) {
            0 -> {
                // Only a true value triggers a flip. The false written back after the flip is
                // ignored here.
                if (p1 as Boolean) {
                    Log.d("lastScale", "onFitImageFlip() observe")
                    val t = f.binding.mainImage.renderer.transformation
                    // After a quarter turn the flip has to act on the other axis
                    if (t.rotation == 90f || t.rotation == 270f) {
                        t.isFlippedX = !t.isFlippedX
                    } else {
                        t.isFlippedY = !t.isFlippedY
                    }
                    f.binding.mainImage.applyTransform(false)
                    // Clears the request so that a redelivered true does not flip the image a
                    // second time.
                    f.editViewModel.flipModeLiveData.value = false
                    f.updateOptionsVisibility()
                }
            }
            else -> {
                // Any value other than a Float throws ClassCastException in this mode.
                val scale = p1 as Float
                f.binding.mainImage.setContentBackground(
                    ContentBackground(scale, BackgroundType.BLUR)
                )
                f.updateOptionsVisibility()
            }
        }
        return Unit
    }
}
