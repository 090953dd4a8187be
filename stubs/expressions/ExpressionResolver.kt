// Stand-in for the view kit's expression resolver: it resolves variables by name.
package expressions

class ExpressionResolver(private val variables: Map<String, Any?> = emptyMap()) {
    fun resolve(name: String): Any? = variables[name]
}
