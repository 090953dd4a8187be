/*
 * Provides the log tag used for constraint tracking debug messages.
 */
package renledor

import androidx.work.Logger

object WorkConstraintsTag {
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
