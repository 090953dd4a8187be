// Stand-in for the server-driven view kit's root view (its Div2View), with the members this app's
// merged view-kit code calls. ActionScope, the name part of that code uses, is this class.
package app.core

import android.content.Context
import android.os.SystemClock
import android.widget.FrameLayout
import k5.h_2
import state.DivStatePath

typealias ActionScope = DivViewGroup

open class DivViewGroup(context: Context) : FrameLayout(context) {
    /** When this view's render started and finished, in uptime milliseconds. */
    class RenderTracker {
        var startedAt = 0L
        var finishedAt = 0L

        fun finish() {
            finishedAt = SystemClock.uptimeMillis()
        }
    }

    /** The kit's components this view binds through. */
    class Div2Component(private val binder: ViewBinder) {
        fun divBinder() = binder
    }

    val renderTracker = RenderTracker()
    val releaseViewVisitor = ReleaseViewVisitor()
    var visibilityTracker: VisibilityTracker? = null
    var div2Component = Div2Component(ViewBinder.NONE)
    val bindingContext = BindingContext(context)

    /** Handles actions before the kit's own handler does. */
    var actionHandler: h_2? = null

    /** The state path this view shows. */
    var currentStatePath: DivStatePath? = null
        private set

    /** Runs work as one batch of changes. */
    fun performBatch(work: () -> Unit) = work()

    /**
     * Only records the path: temporary is ignored and no views are rebound, unlike Div2View, which
     * binds the new state.
     */
    fun switchState(path: DivStatePath, temporary: Boolean) {
        currentStatePath = path
    }
}
