// Stand-in for the view kit's state path: the states chosen from the root down, as id/state pairs.
package state

data class DivStatePath(val states: List<Pair<String, String>> = emptyList()) {
    /** This path with the state of the div with the given id appended. */
    fun a(id: String, state: String) = DivStatePath(states + (id to state))
}
