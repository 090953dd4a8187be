/*
 * For kind 3 only, calls proceed on the edit screen's controller. Any Exception it throws is
 * caught and logged as a warning, while Errors still propagate.
 */
package common

import android.util.Log
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment

/** Kind 3: the edit screen's pending step, tried once more; a second failure is only logged. */
class ActionRunnable(private val fragment: EditScreenFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 3) return
        try {
            fragment.controller().proceed()
        } catch (e: Exception) {
            Log.w("ActionRunnable", "The edit screen's pending step failed again", e)
        }
    }
}
