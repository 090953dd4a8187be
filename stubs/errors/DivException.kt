// Stand-in for the view kit's error: some errors are ignorable, the rest must surface.
package errors

class DivException(message: String, val isIgnorable: Boolean = false) : RuntimeException(message)
