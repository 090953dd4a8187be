// Stand-in for the crash-reporting SDK under the shortened name the save code calls: h_2.a() is the
// reporter, b(message) logs a line and c(throwable) records an exception, both to the device log.
package I3

import android.util.Log

class h_2 private constructor() {
    fun b(message: String) {
        Log.i(TAG, message)
    }

    /**
     * Unlike a real reporter, nothing is kept for upload.
     */
    fun c(throwable: Throwable) {
        Log.e(TAG, "recorded", throwable)
    }

    companion object {
        private const val TAG = "CrashLog"
        private val reporter = h_2()

        @JvmStatic
        fun a(): h_2 = reporter
    }
}
