// Stand-in for a view kit's view-state holder: the owner's holder keeps one immutable state.
package viewstate

data class ViewState(val isActive: Boolean = true, val isVisible: Boolean = true)

class StateHolder {
    var state = ViewState()
        private set

    fun update(state: ViewState) {
        this.state = state
    }
}

class StateOwner {
    val holder = StateHolder()
}
