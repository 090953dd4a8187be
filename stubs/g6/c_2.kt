// Stand-in for the view kit's log: whether messages of a severity are logged.
package g6

import A6.a_2
import android.util.Log

object c_2 {
    fun a(severity: a_2): Boolean = Log.isLoggable("Div", Log.DEBUG + severity.ordinal - a_2.DEBUG.ordinal)
}
