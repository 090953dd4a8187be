package app.ui.observers

/**
 * [Runnable] that calls [callback] when run.
 */
class ScalingEndRunnable(private val callback: (Float, Float) -> Unit, private val scale: Float) :
    Runnable {

    override fun run() {
        // Both arguments get the same scale, so scaling stays uniform.
        callback.invoke(scale, scale)
    }
}
