/*
 * Lets the end of an interstitial reach a screen's AdCallback through a small adapter.
 */
package extensions

/** What a screen runs once an interstitial is over, or when none was shown. */
fun interface AdCallback {
    fun onComplete()
}

/** The callback that Premium.Ads.showInterstitialAd takes: hands the ad's end on to an AdCallback. */
class InterstitialCallbackAdapter(private val callback: AdCallback) {
    /**
     * Each call forwards to onComplete exactly once.
     */
    fun onInterstitialFinished() = callback.onComplete()
}
