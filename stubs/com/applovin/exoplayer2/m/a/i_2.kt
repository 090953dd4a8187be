// Stand-in for a shortened class of the AppLovin SDK's bundled player; the call does nothing here.
package com.applovin.exoplayer2.m.a

class i_2 {
    companion object {
        @JvmStatic
        fun a(target: i_2) {}
    }
}
