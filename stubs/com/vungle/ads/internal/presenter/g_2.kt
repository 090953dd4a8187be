// Stand-in for a shortened presenter class of the Vungle ad SDK; the call does nothing.
package com.vungle.ads.internal.presenter

class g_2 {
    companion object {
        @JvmStatic
        fun h(target: g_2) {}
    }
}
