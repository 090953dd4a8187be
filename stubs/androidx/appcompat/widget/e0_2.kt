// Stand-in for a shrinker-merged runnable under a shortened name: kind 2 invalidates an animation
// drawable.
package androidx.appcompat.widget

import com.airbnb.lottie.C_2

class e0_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) (target as C_2).invalidations++
    }
}
