// Stand-in for a visibility-change listener a shrinker merged into this ad SDK package.
package com.applovin.impl.mediation.ads

class c_2
