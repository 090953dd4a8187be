/*
 * Shows a full-screen confirmation dialog: the dimmed "no" button dismisses it, and the "yes"
 * button proceeds, showing an interstitial ad first unless Premium.hasActivePurchase() is true.
 * onCreate applies the dialog theme, onViewCreated wires both buttons, and onStart stretches the
 * window once the dialog exists.
 */
package com.example.nocropprofilepiccustomizer.dialogs

import actions.ProceedAction
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.nocropprofilepiccustomizer.R
import com.zipoapps.premiumhelper.Premium
import extensions.InterstitialCallbackAdapter as InterstitialCallback
import extensions.onClick
import timber.log.Timber

class AreYouSureDialog : DialogFragment(R.layout.dialog_are_you_sure) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val noButton = view.findViewById<TextView>(R.id.noButton)
        noButton.onClick { dismiss() }

        val currentColor = noButton.currentTextColor
        val r = Color.red(currentColor)
        val g = Color.green(currentColor)
        val b = Color.blue(currentColor)
        val opacity = 60
        // Converts a 0–100 opacity to a 0–255 alpha: 60 * 2.55 = 153.0, so alpha is 153, while
        // red, green and blue stay from the button's current color.
        val alpha = (opacity * 2.55f).toInt()
        noButton.setTextColor(Color.argb(alpha, r, g, b))

        val yesButton = view.findViewById<View>(R.id.yesButton)
        yesButton.onClick {
            val activity = requireActivity()
            val proceedAction = ProceedAction(this)
            Timber.d("InterstitialAd: showInterstitialAdWithCallback(): Activity=%s", activity.javaClass.simpleName)
            if (!Premium.hasActivePurchase()) {
                // ProceedAction is wrapped in the callback adapter, so this branch does not call
                // proceed() itself.
                Premium.Ads.showInterstitialAd(activity, InterstitialCallback(proceedAction))
            } else {
                proceedAction.proceed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_NoCropProfilePicCustomizer_Dialog)
    }

    override fun onStart() {
        super.onStart()
        // The ?. operators skip resizing when the dialog or its window is null.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
