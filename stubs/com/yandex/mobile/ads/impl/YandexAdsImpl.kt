// Stand-in for two internal classes of the Yandex Mobile Ads SDK, under the shortened names that
// DelegatingClickListener calls: an ad item click that the stand-in ignores.
package com.yandex.mobile.ads.impl

import android.view.View

class eu {
    class g_2
}

class ps0 {
    companion object {
        @JvmStatic
        fun d(target: ps0, item: eu.g_2, view: View?) {}
    }
}
