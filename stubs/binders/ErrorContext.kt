// Stand-in for the context an error is reported in; DEFAULT is the one with no details.
package binders

class ErrorContext(val details: String = "") {
    companion object {
        val DEFAULT = ErrorContext()
    }
}
