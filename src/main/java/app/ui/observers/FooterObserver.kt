/*
 * Turns each crop mode emitted to it into a navigation from the main edit screen to that mode's
 * footer fragment, inside the footer's nav host. Before any navigation it shows an interstitial ad
 * when the fragment has an activity and no purchase is active, so the ad also runs when the
 * navigation is then skipped.
 */
package app.ui.observers

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.Navigation as NavControllerLookup
import com.example.nocropprofilepiccustomizer.R
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import timber.log.Timber
import utils.CropModeUtils

class FooterObserver(private val fragment: EditScreenFragment) : Observer<CropModeUtils.CropMode> {

    override fun onChanged(footer: CropModeUtils.CropMode) {
        // Resolved from the footer host view each time a mode arrives.
        val navController = NavControllerLookup.findNavController(fragment.binding.navigationFragmentEditFooter)
        fragment.activity?.let { activity ->
            Timber.d("InterstitialAd: showInterstitialAd(): Activity=%s", activity.javaClass.simpleName)
            // The purchase check runs on every emitted mode, so paying users never reach the
            // interstitial call.
            if(!com.zipoapps.premiumhelper.Premium.hasActivePurchase()){
                com.zipoapps.premiumhelper.Premium.Ads.showInterstitialAd(activity, null)
            }
        }
        // FIT, BACKGROUND, ASPECT, STICKERS, TEXT and FILTERS navigate only when the current
        // destination is main_edit_mode and otherwise return silently; COLORS, BLUR, PATTERNS and
        // TEXTURES navigate without that check, and any other mode does nothing beyond the ad
        // step.
        when (footer) {
            CropModeUtils.CropMode.FIT -> {
                // Without this guard, a mode arriving while another footer is shown would run an
                // action defined from the main edit screen, and NavController.navigate rejects
                // that with an exception.
                if (!(navController.currentDestination?.id == R.id.main_edit_mode)) {
                    return
                }
                // Each navigation passes an empty Bundle as its arguments.
                navController.navigate(R.id.action_mainEditFragment_to_fitFragment, Bundle())
            }

            CropModeUtils.CropMode.COLORS -> {
                navController.navigate(R.id.action_mainEditFragment_to_colorsFragment, Bundle())
            }

            CropModeUtils.CropMode.BACKGROUND -> {
                if (!(navController.currentDestination?.id == R.id.main_edit_mode)) {
                    return
                }
                navController.navigate(R.id.action_mainEditFragment_to_backgroundFragment, Bundle())
            }

            CropModeUtils.CropMode.ASPECT -> {
                if (!(navController.currentDestination?.id == R.id.main_edit_mode)) {
                    return
                }
                navController.navigate(R.id.action_mainEditFragment_to_aspectFragment, Bundle())
            }

            CropModeUtils.CropMode.BLUR -> {
                navController.navigate(R.id.action_mainEditFragment_to_blurFragment, Bundle())
            }

            CropModeUtils.CropMode.STICKERS -> {
                if (!(navController.currentDestination?.id == R.id.main_edit_mode)) {
                    return
                }
                navController.navigate(R.id.action_mainEditFragment_to_stickersFragment, Bundle())
            }

            CropModeUtils.CropMode.TEXT -> {
                if (!(navController.currentDestination?.id == R.id.main_edit_mode)) {
                    return
                }
                navController.navigate(R.id.action_mainEditFragment_to_textFragment, Bundle())
            }

            CropModeUtils.CropMode.PATTERNS -> {
                navController.navigate(R.id.action_mainEditFragment_to_patternsFragment, Bundle())
            }

            CropModeUtils.CropMode.TEXTURES -> {
                navController.navigate(R.id.action_mainEditFragment_to_texturesFragment, Bundle())
            }

            CropModeUtils.CropMode.FILTERS -> {
                if (!(navController.currentDestination?.id == R.id.main_edit_mode)) {
                    return
                }
                navController.navigate(R.id.action_mainEditFragment_to_filtersFragment, Bundle())
            }
            else -> {}
        }

    }

}
