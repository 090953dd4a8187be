package app.core

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import kit.DataChangeHandler
import model.DivData

// Applies the new data once the transition has finished, then unregisters itself.
class TransitionEndListener(
    val transitions: TransitionSet,
    val bindings: DataChangeHandler,
    val f: DivViewGroup,
    val div: DivData,
) : TransitionListenerAdapter() {
    override fun onTransitionEnd(transition: Transition) {
        bindings.onDataChanged(f, div)
        // The listener removes itself, so the data is applied only for the first transition end
        // after it was registered.
        transitions.removeListener(this)
    }
}
