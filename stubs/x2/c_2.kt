// Stand-in for an ad SDK's interstitial video listener under a shortened name.
package x2

class c_2
