// Stand-in for a view-kit variable: its name.
package variables

class Variable(private val name: String) {
    fun name() = name
}
