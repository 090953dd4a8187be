// Stand-ins for WorkManager's constraint trackers: each holds the current state of one device
// condition and tells its listeners when it changes.
package tracking

open class ConstraintTracker {
    interface Listener {
        fun onConstraintChanged(value: Any?)
    }

    private val listeners = LinkedHashSet<Listener>()

    /** The tracked state; null while unknown. */
    var state: Any? = null
        set(value) {
            field = value
            // Every set notifies, even of an equal value, which WorkManager's tracker skips.
            listeners.toList().forEach { it.onConstraintChanged(value) }
        }

    fun addListener(listener: Listener) {
        if (listeners.add(listener)) listener.onConstraintChanged(state)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }
}

/** Whether the battery is charged enough; its state is a Boolean. */
class BatteryOkayTracker : ConstraintTracker()

/** The network's state. */
data class NetworkState(val isConnected: Boolean, val isMetered: Boolean, val isNotRoaming: Boolean)
