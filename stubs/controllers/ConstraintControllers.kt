// Stand-ins for WorkManager's constraint controllers: each matches the work specs that require its
// constraint and is constrained by its tracker's current value (battery low, network not
// connected, ...), which it reports to its callback.
package controllers

import model.WorkSpec
import tracking.ConstraintTracker
import tracking.NetworkState

abstract class ConstraintController(val tracker: ConstraintTracker, private val constraint: String) : ConstraintTracker.Listener {
    interface Callback {
        fun onAllConstraintsMet(workSpecs: List<WorkSpec>)

        fun onConstraintsBroken(workSpecs: List<WorkSpec>)
    }

    var callback: Callback? = null
    var currentValue: Any? = null
        private set
    val matchingWorkSpecs = ArrayList<WorkSpec>()
    val matchingWorkSpecIds: List<String> get() = matchingWorkSpecs.map { it.id }

    abstract fun isConstrained(value: Any): Boolean

    /** Tracks the specs that require this constraint, listening to the tracker while there are any. */
    fun replace(workSpecs: Iterable<WorkSpec>) {
        matchingWorkSpecs.clear()
        workSpecs.filterTo(matchingWorkSpecs) { constraint in it.requiredConstraints }
        // WorkManager's replace then reports the current value to the callback; this one does not.
        if (matchingWorkSpecs.isEmpty()) tracker.removeListener(this) else tracker.addListener(this)
    }

    /** Tells callback whether the matching specs' constraint is met at value (unknown counts as not met). */
    fun updateCallback(callback: Callback?, value: Any?) {
        if (matchingWorkSpecs.isEmpty() || callback == null) return
        if (value == null || isConstrained(value)) callback.onConstraintsBroken(matchingWorkSpecs.toList())
        else callback.onAllConstraintsMet(matchingWorkSpecs.toList())
    }

    override fun onConstraintChanged(value: Any?) {
        currentValue = value
        updateCallback(callback, value)
    }
}

class BatteryLowController(tracker: ConstraintTracker) : ConstraintController(tracker, "batteryNotLow") {
    override fun isConstrained(value: Any) = value as Boolean
}

class BatteryOkayController(tracker: ConstraintTracker) : ConstraintController(tracker, "batteryOkay") {
    override fun isConstrained(value: Any) = !(value as Boolean)
}

class StorageNotLowController(tracker: ConstraintTracker) : ConstraintController(tracker, "storageNotLow") {
    override fun isConstrained(value: Any) = !(value as Boolean)
}

class NetworkConnectedController(tracker: ConstraintTracker) : ConstraintController(tracker, "networkConnected") {
    /**
     * WorkManager also requires a validated network from API 26; this stub checks connection
     * alone.
     */
    override fun isConstrained(value: Any) = !(value as NetworkState).isConnected
}

class NetworkUnmeteredController(tracker: ConstraintTracker) : ConstraintController(tracker, "networkUnmetered") {
    override fun isConstrained(value: Any) = (value as NetworkState).let { !it.isConnected || it.isMetered }
}

class NetworkNotRoamingController(tracker: ConstraintTracker) : ConstraintController(tracker, "networkNotRoaming") {
    override fun isConstrained(value: Any) = (value as NetworkState).let { !it.isConnected || !it.isNotRoaming }
}

class NetworkMeteredController(tracker: ConstraintTracker) : ConstraintController(tracker, "networkMetered") {
    /**
     * Before API 26 WorkManager checks connection alone here; this stub also requires metered on
     * every level.
     */
    override fun isConstrained(value: Any) = (value as NetworkState).let { !it.isConnected || !it.isMetered }
}
