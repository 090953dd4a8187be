// The view kit's transition types are androidx.transition's; the group removes callbacks by that name.
package transitions

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet

typealias TransitionBase = Transition
typealias TransitionCallbacks = TransitionListenerAdapter

class TransitionGroup : TransitionSet() {
    fun removeCallbacks(callbacks: Transition.TransitionListener) {
        removeListener(callbacks)
    }
}
