/*
 * Gives the settings screen the application and whether dark theme is on, which is read once when
 * the view model is created.
 */
package app.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import utils.CropModeUtils

class SettingsViewModel(app: Application) : AndroidViewModel(app) {
    @JvmField
    val application: Application = app

    /** Whether the app shows in dark mode; the settings images follow it. */
    @JvmField
    val darkMode: Boolean = CropModeUtils.isDarkTheme(app)
}
