// Stand-in for the push-messaging SDK's entry point: g is its auto-init setting (b(): enabled),
// e() starts a token sync.
package com.google.firebase.messaging

class FirebaseMessaging(autoInitEnabled: Boolean) {
    class AutoInit(private val enabled: Boolean) {
        fun b() = enabled
    }

    val g = AutoInit(autoInitEnabled)
    var syncs = 0
        private set

    fun e() {
        syncs++
    }
}
