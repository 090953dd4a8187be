// Stand-in for the view kit's assertion helper: whether an error may be ignored.
package assertions

import errors.DivException

object Assert {
    fun shouldIgnore(e: DivException) = e.isIgnorable
}
