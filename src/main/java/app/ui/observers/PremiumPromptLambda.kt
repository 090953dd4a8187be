package app.ui.observers

import androidx.appcompat.app.AppCompatActivity
import c8.H_2
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment

/**
 * Id 0 opens the premium flow; any other id goes to onImageSaved.
 */
class PremiumPromptLambda(val target: EditScreenFragment, val id: Int) : Function0<Unit> {
    override fun invoke() {
        when (id) {
            0 -> {
                val activity = target.activity
                // Nothing happens while the fragment has no activity; the host must be an
                // AppCompatActivity or the cast throws.
                if (activity != null) {
                    val appCompatActivity = activity as AppCompatActivity
                    val premiumHelper = com.zipoapps.premiumhelper.d_2.a_2.a()
                    premiumHelper.n.h = true
                    H_2.c(
                        com.zipoapps.premiumhelper.util.n_2.q(appCompatActivity),
                        null,
                        null,
                        a7.p_2(555, premiumHelper, appCompatActivity, -1, null, null),
                        3
                    )
                }
            }

            else -> EditScreenFragment.onImageSaved(target)
        }
    }
}
