/*
 * Holds the colour tool's state, each item in its own LiveData: the theme at creation time, the
 * unlocked gradients, a colour from the wheel and a custom colour.
 */
package palette

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import utils.CropModeUtils

class ColorsViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Read once when the view model is made, so a later theme switch leaves this instance's value
     * unchanged.
     */
    val useDarkTheme = CropModeUtils.isDarkTheme(app)

    /** The numbers of the unlocked gradients. */
    val unlockedGradients = MutableLiveData<List<Int>>()

    /** An alias of unlockedGradients; both names return the same LiveData instance. */
    val unlockedState: LiveData<List<Int>> get() = unlockedGradients

    /** A colour picked on the colour wheel. */
    val colorChanges = MutableLiveData<Int>()

    val customColor = MutableLiveData<Int>()
}
