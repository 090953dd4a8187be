/*
 * Runs one of two actions on a DivViewGroup by tag: 0 attaches it to the visibility dispatcher if
 * a tracker exists, otherwise render tracking finishes.
 */
package app.core

class ActionLambda(val f: DivViewGroup, val tag: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (tag) {
            0 -> {
                f.visibilityTracker?.let { it.dispatcher.attach(f) }
                return Unit
            }
            else -> {
                f.renderTracker.finish()
                return Unit
            }
        }
    }
}
