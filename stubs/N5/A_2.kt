// Stand-in for the view kit's state layout: it holds the updater that reports its state changes.
package N5

import android.content.Context
import android.widget.FrameLayout
import s5.f_2

class A_2(context: Context) : FrameLayout(context) {
    var valueUpdater: f_2.b? = null
        private set

    fun setValueUpdater(updater: f_2.b) {
        valueUpdater = updater
    }
}
