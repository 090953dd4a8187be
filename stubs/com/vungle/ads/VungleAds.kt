// Stand-in for shortened classes of the Vungle ad SDK that the merged dispatchers call; an ad
// stand-in, so each call does nothing.
package com.vungle.ads

class s_2 {
    object a {
        @JvmStatic
        fun g(target: s_2) {}

        @JvmStatic
        fun e(target: s_2) {}
    }
}

class J {
    object b {
        @JvmStatic
        fun f(target: J) {}

        @JvmStatic
        fun d(target: J) {}

        @JvmStatic
        fun b(target: J) {}
    }
}
