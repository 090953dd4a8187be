// Stand-in for shortened internal classes of the Vungle ad SDK; each call does nothing.
package com.vungle.ads.internal

class b_2 {
    object a {
        @JvmStatic
        fun b(target: b_2) {}

        @JvmStatic
        fun f(target: b_2) {}
    }
}

class j_2 {
    companion object {
        @JvmStatic
        fun d(target: j_2) {}
    }
}
