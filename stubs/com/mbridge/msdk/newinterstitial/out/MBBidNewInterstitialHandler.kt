// Stand-in for the Mintegral ad SDK's bid interstitial handler; an ad stand-in, so it loads and
// shows nothing and only keeps what it is given.
package com.mbridge.msdk.newinterstitial.out

import android.content.Context
import x2.c_2

class MBBidNewInterstitialHandler(context: Context, val placementId: String, val adUnitId: String) {
    var bidToken: String? = null
        private set
    var videoListener: c_2? = null
        private set

    fun loadFromBid(token: String) {
        bidToken = token
    }

    fun setInterstitialVideoListener(listener: c_2?) {
        videoListener = listener
    }
}
