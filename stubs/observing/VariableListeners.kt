// Stand-in for the view kit's variable listeners, told a variable's name when it changes.
package observing

class VariableListeners(val listeners: List<(String) -> Unit>)
