/*
 * Shows the settings screen by binding the settings_base layout to a SettingsViewModel and giving
 * each option row its click action. The third, fourth and sixth rows launch system intents: a
 * support email, the privacy page and a store share link. The first, second and fifth rows pass
 * clicks to SettingsClickListener with indexes 0, 1 and 2. updateViews reads the purchase state to
 * show or hide rows and to relabel the fifth row, and it needs binding to be set by onCreateView
 * first.
 */
package com.example.nocropprofilepiccustomizer.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.SettingsBaseBinding
import com.example.nocropprofilepiccustomizer.R
import com.zipoapps.premiumhelper.PremiumHelper
import settingsmodel.SettingsClickListener
import app.settings.SettingsViewModel

class SettingsFragment : Fragment() {
    private lateinit var binding: SettingsBaseBinding
    /**
     * Holds the Lazy returned by viewModels, not the model itself, so it is read through .value
     * when handed to the binding.
     */
    private val viewModel = viewModels<SettingsViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Fills the lateinit binding, and it must run before onViewCreated or updateViews touch
        // it; otherwise the access throws UninitializedPropertyAccessException.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.settings_base, container, false)
        binding.apply {
            // The view's lifecycle owner lets LiveData used in the layout update while the view
            // exists and stop when it is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SettingsFragment.viewModel.value
        }
        return binding.root    }

    /**
     * With an active purchase, the first row is hidden and the fifth reads the pro title; without
     * one, the first row shows and the fifth reads the upgrade title. The second row is visible
     * only when PremiumHelper's h() returns true and there is no active purchase.
     */
    fun updateViews(){
        val isPremiumVersion = com.zipoapps.premiumhelper.Premium.hasActivePurchase()
        binding.firstOption.container.visibility = if (!isPremiumVersion) View.VISIBLE
                                            else View.GONE
        binding.fifthOption.titleView.text = getString(
            if (isPremiumVersion) R.string.settings_fragment_pro
            else R.string.upgrade_button_title
        )
        // Only shown while a purchase is active and the premium check still reports no premium.
        binding.secondOption.container.visibility =
            if (!PremiumHelper.getInstance().h() || com.zipoapps.premiumhelper.Premium.hasActivePurchase()) View.GONE
            else View.VISIBLE
    }

    /**
     * Re-evaluates visibility on every resume, so the rows follow the purchase state each time the
     * screen comes back.
     */
    override fun onResume() {
        super.onResume()
        updateViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The message/rfc822 type narrows the chooser to email apps; the subject is null if the
        // fragment has no context.
        binding.thirdOption.container.setOnClickListener {
            val i = Intent(Intent.ACTION_SEND)
            i.setType("message/rfc822")
            i.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support)))
            i.putExtra(Intent.EXTRA_SUBJECT, context?.getString(R.string.app_name))
            i.putExtra(Intent.EXTRA_TEXT, "")
            startActivity(Intent.createChooser(i, getString(R.string.email_support)))
        }
        binding.sixthOption.container.setOnClickListener {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+(context?.packageName))
            startActivity(Intent.createChooser(shareIntent, "Share app by"))
        }
        binding.fourthOption.container.setOnClickListener {
            val privacy_policy = "https://policy.example/privacy-policy"
            val request = Intent(Intent.ACTION_VIEW, Uri.parse(privacy_policy))
            startActivity(request)
        }
        // Each of these three rows gets a SettingsClickListener built from this fragment and a
        // different index.
        binding.fifthOption.container.setOnClickListener(SettingsClickListener(this, 2))
        binding.secondOption.container.setOnClickListener(SettingsClickListener(this, 1))
        binding.firstOption.container.setOnClickListener(SettingsClickListener(this, 0))
        // Sets the rows once as soon as the view exists; onResume runs it again afterwards.
        updateViews()
    }

}
