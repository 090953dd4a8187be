// Stand-ins for the view kit's div model: a div (a state div holds content with a transition
// selector), the data with its states, and the transition selectors and triggers.
package model

import expressions.ExpressionResolver

enum class TransitionSelector { NONE, DATA_CHANGE, STATE_CHANGE, ANY_CHANGE }

enum class TransitionTrigger { DATA_CHANGE, STATE_CHANGE, VISIBILITY_CHANGE }

fun interface Expression<T> {
    fun evaluate(resolver: ExpressionResolver): T
}

open class Div(private val triggers: List<TransitionTrigger>? = null) {
    fun transitionTriggers(): List<TransitionTrigger>? = triggers

    class Content(val transitionSelector: Expression<TransitionSelector>)

    class State(val content: Content, triggers: List<TransitionTrigger>? = null) : Div(triggers)
}

class DivData(val states: List<State>) {
    class State(val div: Div)
}
