// Stand-in for a shortened class of the AppLovin SDK's bundled player; the call does nothing here.
package com.applovin.exoplayer2.a

class a_2 {
    companion object {
        @JvmStatic
        fun x(target: a_2) {}
    }
}
