// Stand-in for WorkManager's alarm command dispatcher under a shortened name: c() processes the
// queued commands.
package androidx.work.impl.background.systemalarm

import android.content.Intent

class c_2 {
    val commands = ArrayList<Intent>()
    val processed = ArrayList<Intent>()

    companion object {
        @JvmStatic
        fun c(dispatcher: c_2) {
            dispatcher.processed += dispatcher.commands
            dispatcher.commands.clear()
        }
    }
}
