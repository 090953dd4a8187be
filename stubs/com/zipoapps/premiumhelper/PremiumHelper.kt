// Stand-in for the maker's premium helper (billing, ads, rating prompts), written from this app's
// calls alone. It answers unpaid and shows nothing: an interstitial reports completion at once.
package com.zipoapps.premiumhelper

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import extensions.InterstitialCallbackAdapter

object Premium {
    private var activePurchase = false

    fun hasActivePurchase(): Boolean = activePurchase

    /** Only a test's own call makes the user paid: the stand-in has no billing. */
    @VisibleForTesting
    fun setActivePurchaseForTest(active: Boolean) {
        activePurchase = active
    }

    /** The purchase screen; the stand-in sells nothing, so nothing changes. */
    fun showPremiumOffering(activity: Activity, source: String) {}

    object Ads {
        /** Shows no ad; the callback's action runs at once. */
        fun showInterstitialAd(activity: Activity, callback: InterstitialCallbackAdapter?) {
            callback?.onInterstitialFinished()
        }
    }
}

class PremiumHelper private constructor() {
    /** The happy-moment request that a save raises (`n.h = true`) before the prompt. */
    class HappyMomentRequest {
        var h = false
    }

    val n = HappyMomentRequest()

    /** Whether a personalized-ads consent form is offered; the stand-in has none. */
    fun h(): Boolean = false

    /** The personalized-ads consent form; the stand-in has none to show. */
    fun showConsentForm(activity: Activity) {}

    /** Called before the share chooser opens; the stand-in has no ad to hold back. */
    fun g() {}

    /** A rating prompt or interstitial after a save; the stand-in shows nothing. */
    fun showHappyMoment(activity: AppCompatActivity, rateSource: Int, delayMillis: Int, callback: Any?) {}

    companion object {
        private val helper by lazy { PremiumHelper() }

        @JvmStatic
        fun getInstance(): PremiumHelper = helper

        /** The interstitial shown when the app is opened again; the stand-in shows nothing. */
        @JvmStatic
        fun m(premiumHelper: PremiumHelper, activity: Activity, callback: Any?, force: Boolean, defaults: Int) {}
    }
}

/** Tells whether an activity opts out of the relaunch interstitial; with the stand-in none does. */
object f_2 {
    @JvmStatic
    fun a(activity: Activity): Boolean = false
}
