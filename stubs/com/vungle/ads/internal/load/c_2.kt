// Stand-in for a shortened class of the Vungle ad SDK's loader; the call does nothing.
package com.vungle.ads.internal.load

class c_2 {
    companion object {
        @JvmStatic
        fun a(target: c_2) {}
    }
}
