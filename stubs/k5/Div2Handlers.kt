// Stand-ins for the view kit's action handler (h_2), its logger (g_2.a) and a visibility listener
// type (y_2), under the shortened names the merged code uses.
package k5

import app.core.ActionScope
import expressions.ExpressionResolver
import K6.T2_2

open class h_2(val useActionUid: Boolean = false) {
    /** Whether the action was handled; the base handler handles none. */
    open fun handleAction(action: T2_2, scope: ActionScope, resolver: ExpressionResolver): Boolean = false

    open fun handleAction(action: T2_2, scope: ActionScope, resolver: ExpressionResolver, actionUid: String): Boolean =
        handleAction(action, scope, resolver)
}

class g_2 {
    class a
}

class y_2
