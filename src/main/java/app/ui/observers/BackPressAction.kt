package app.ui.observers

import android.util.Log
import androidx.navigation.Navigation
import utils.CropModeUtils.CropMode
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment

/**
 * Back action of the edit screen: closes an open footer, otherwise leaves the screen.
 */
class BackPressAction(private val fragment: EditScreenFragment) : Function0<Any?> {
    override fun invoke(): Any {
        val f = fragment
        // Any footer other than ALL_OPTIONS, including a null state, is closed first. Only from
        // ALL_OPTIONS does back leave the screen.
        if (f.editViewModel.footerState.value != CropMode.ALL_OPTIONS) {
            Log.v("BACK_TEST", "imgBackButton skloni footer")
            Navigation.findNavController(f.binding.navigationFragmentEditFooter).navigateUp()
        } else {
            f.onBackPressed()
        }
        return Unit
    }
}
