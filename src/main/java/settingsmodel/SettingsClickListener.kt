/*
 * Opens either the premium offering or the ads consent form from a settings row, chosen by the
 * kind the listener was built with.
 */
package settingsmodel

import android.view.View
import com.example.nocropprofilepiccustomizer.ui.settings.SettingsFragment
import com.zipoapps.premiumhelper.Premium
import com.zipoapps.premiumhelper.PremiumHelper

/** The premium rows of the settings: kind 0 removes ads, 1 opens the ads consent, 2 upgrades. */
class SettingsClickListener(private val fragment: SettingsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.requireActivity()
        // Only kind 1 opens the consent form; kind 0 sends remove_ads as the offering source, and
        // every other value, 2 included, sends settings.
        when (kind) {
            1 -> PremiumHelper.getInstance().showConsentForm(activity)
            else -> Premium.showPremiumOffering(activity, if (kind == 0) "remove_ads" else "settings")
        }
    }
}
