// Stand-ins for view-kit model classes under shortened names: a sight action (b() its log id,
// d() its log limit, each an expression) and a state div (its div id j, else its id n).
package K6

import expressions.ExpressionResolver

fun interface Evaluable {
    fun a(resolver: ExpressionResolver): Any
}

class T2_2(private val logId: Evaluable, private val logLimit: Evaluable) {
    fun b() = logId

    fun d() = logLimit
}

class d3_2(val j: String?, val n: String?)
