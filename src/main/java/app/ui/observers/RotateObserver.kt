/*
 * Handles two Boolean LiveData streams of the edit screen, chosen by mode. Mode 0 turns the image
 * a quarter turn. Any other mode sets a pixelated background. In both modes a false value does
 * nothing.
 */
package app.ui.observers

import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import media.editor.BackgroundType
import media.editor.ContentBackground

/**
 * Observer callback of the edit screen.
 *
 * Mode 0 — rotate request (LiveData<Boolean>): turns the image by 90 degrees
 * Other modes — pixelate request (LiveData<Boolean>): pixelated background
 */
@Suppress("UNCHECKED_CAST")
class RotateObserver(private val fragment: EditScreenFragment, private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        val flag = p1 as Boolean
        when (mode) {
            0 -> {
                if (flag) {
                    val f = fragment
                    // The angle is never wrapped. Four turns from 0 leave 360, not 0.
                    f.binding.mainImage.renderer.transformation.rotation += 90f
                    f.binding.mainImage.applyTransform(false)
                    // Clearing the request means each true value gives exactly one turn.
                    f.editViewModel.rotateModeLiveData.value = false
                    f.updateOptionsVisibility()
                }
            }
            else -> {
                if (flag) {
                    val f = fragment
                    f.binding.mainImage.setContentBackground(
                        ContentBackground(20f, BackgroundType.PIXELATE)
                    )
                    f.updateOptionsVisibility()
                }
            }
        }
        return Unit
    }
}
