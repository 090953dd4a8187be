/*
 * Click-listener extensions: one drops repeat clicks that come within half a second, and the other
 * runs an action that takes no View.
 */
package extensions

import android.os.SystemClock
import android.view.View

private const val SAFE_CLICK_INTERVAL_MILLIS = 500L

/** A click listener that ignores a click coming within SAFE_CLICK_INTERVAL_MILLIS of the one it last ran. */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    // Starting at minus the interval lets the first click through, because elapsedRealtime is
    // never negative, so now minus -500 is at least 500.
    var lastClick = -SAFE_CLICK_INTERVAL_MILLIS
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // A skipped click does not move lastClick, so the interval counts from the last click that
        // ran; clicks at 0, 300 and 600 ms run at 0 and at 600.
        if (now - lastClick < SAFE_CLICK_INTERVAL_MILLIS) return@setOnClickListener
        lastClick = now
        onSafeClick(it)
    }
}

/** Runs action on each click. */
fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}
