// Stand-ins for shortened classes of the AppLovin SDK's player UI; each call does nothing.
package com.applovin.exoplayer2.ui

class f_2 {
    fun b() {}
}

class d_2 {
    companion object {
        @JvmStatic
        fun b(target: d_2) {}
    }
}
