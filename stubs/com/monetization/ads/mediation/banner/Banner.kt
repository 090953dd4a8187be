// Stand-ins for shortened banner classes of a mediation ad SDK; the call does nothing.
package com.monetization.ads.mediation.banner

class d_2

object e_2 {
    @JvmStatic
    fun b(target: d_2) {}
}
