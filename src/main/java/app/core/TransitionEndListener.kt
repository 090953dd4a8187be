package app.core

import kit.DataChangeHandler
import model.DivData
import transitions.TransitionBase
import transitions.TransitionCallbacks
import transitions.TransitionGroup

// Applies the new data once the transition has finished, then unregisters itself.
class TransitionEndListener(
    val transitions: TransitionGroup,
    val bindings: DataChangeHandler,
    val f: DivViewGroup,
    val div: DivData,
) : TransitionCallbacks() {
    override fun onTransitionEnd(transition: TransitionBase) {
        bindings.onDataChanged(f, div)
        // The listener removes itself, so the data is applied only for the first transition end
        // after it was registered.
        transitions.removeCallbacks(this)
    }
}
