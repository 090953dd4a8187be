package app.core

import expressions.ExpressionResolver
import model.Div
import model.TransitionSelector

// Pushes the transition selector of every entered state div onto the stack.
class DivVariableCollector(
    val target: ArrayDeque<TransitionSelector>,
    val primaryResolver: ExpressionResolver,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val d = arg as Div
        if (d is Div.State) {
            val it = d.content
            val selector = it.transitionSelector
            // The selector is evaluated with primaryResolver when the state div is entered.
            val evaluatedSelector = selector.evaluate(primaryResolver)
            target.addLast(evaluatedSelector)
        }
        // Returns true for every div, whether or not it is a state div.
        return true
    }
}
