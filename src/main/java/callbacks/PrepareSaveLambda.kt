/*
 * An observer of a nullable Boolean. For kind 2 and a value of true, it first resets the save view
 * model's canSave, then fits the image through a SaveBitmapLambda that holds x, y and the
 * fragment.
 */
package callbacks

import app.ui.observers.SaveBitmapLambda
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import kotlin.jvm.internal.Ref

/**
 * Kind 2 observes canSave: once saving may go ahead, the preview is enlarged to the picture's size
 * and saved; the scale it was enlarged by goes to x and y. The size of the preview before
 * (width, height) is read later, to restore it.
 */
class PrepareSaveLambda(
    private val target: EditScreenFragment,
    private val width: Ref.IntRef,
    private val height: Ref.IntRef,
    private val x: Ref.FloatRef,
    private val y: Ref.FloatRef,
    private val kind: Int,
) : (Boolean?) -> Unit {
    override fun invoke(canSave: Boolean?) {
        // Other kinds, false and null all return here, including the false that this lambda itself
        // posts on the next line.
        if (kind != 2 || canSave != true) return
        // Cleared first, so the request is handled once.
        target.saveViewModel().canSave.value = false
        target.fitImageToScreen(SaveBitmapLambda(x, y, target))
    }
}
