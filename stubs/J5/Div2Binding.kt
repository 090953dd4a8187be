// Stand-ins for view-kit binding pieces under shortened names: the beacon sender that takes an
// action nobody handled (c_2), a binder of items into an input view (q1_2) and the batch work
// that runs it (k1_2).
package J5

import app.core.ActionScope
import expressions.ExpressionResolver
import K6.T2_2
import N5.A_2

open class c_2 {
    val sent = ArrayList<T2_2>()

    /**
     * Only records the action in sent; no beacon goes out.
     */
    open fun b(action: T2_2, resolver: ExpressionResolver) {
        sent += action
    }
}

fun interface q1_2 {
    fun bind(view: A_2, items: List<Any?>, resolver: ExpressionResolver)
}

class k1_2(
    private val scope: ActionScope,
    private val binder: q1_2,
    private val view: A_2,
    private val items: List<Any?>,
    private val resolver: ExpressionResolver,
) : () -> Unit {
    override fun invoke() = binder.bind(view, items, resolver)
}
