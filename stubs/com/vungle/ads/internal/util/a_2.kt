// Stand-in for a shortened utility class of the Vungle ad SDK; the call does nothing.
package com.vungle.ads.internal.util

class a_2 {
    companion object {
        @JvmStatic
        fun a(target: a_2) {}
    }
}
