/*
 * Runs one of two follow-ups for the edit screen: id 0 shows the premium helper's happy-moment
 * prompt, and any other id calls onImageSaved.
 */
package app.ui.observers

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import com.zipoapps.premiumhelper.PremiumHelper
import kotlinx.coroutines.launch

class PremiumPromptLambda(val target: EditScreenFragment, val id: Int) : Function0<Unit> {
    override fun invoke() {
        when (id) {
            0 -> {
                val activity = target.activity
                // A fragment without an activity skips the prompt. The launch runs in the
                // activity's lifecycleScope, so it is cancelled if that activity is destroyed
                // first.
                if (activity != null) {
                    val appCompatActivity = activity as AppCompatActivity
                    val premiumHelper = PremiumHelper.getInstance()
                    premiumHelper.n.h = true
                    appCompatActivity.lifecycleScope.launch {
                        premiumHelper.showHappyMoment(appCompatActivity, -1, 555, null)
                    }
                }
            }

            else -> EditScreenFragment.onImageSaved(target)
        }
    }
}
