// Stand-in for the server-driven view kit's root view (its Div2View), with the members this app's
// merged view-kit code calls.
package app.core

import android.content.Context
import android.widget.FrameLayout

open class DivViewGroup(context: Context) : FrameLayout(context) {
    /** When this view's render started, in uptime milliseconds. */
    class RenderTracker {
        var startedAt = 0L
    }

    val renderTracker = RenderTracker()
    val releaseViewVisitor = ReleaseViewVisitor()
}
