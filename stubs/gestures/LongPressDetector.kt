// Stand-in for a gesture library's long-press detector: it tracks the pressed view and, when a
// press turns into a long press, tells its listener and its tap, scroll and drag handlers.
package gestures

import android.view.View

class LongPressDetector(private val onLongPress: (View?) -> Unit) {
    class Handler {
        var isLongPressed = false
    }

    var isPressed = false
    var isLongPressPending = false
    var pressedView: View? = null
    var longPressedView: View? = null
    val tapHandler = Handler()
    val scrollHandler = Handler()
    val dragHandler = Handler()

    fun cancelPress() {
        isPressed = false
    }

    fun notifyLongPress() = onLongPress(longPressedView)
}
