// Stand-in for WorkManager's set of trackers: battery low (Boolean: true while low), battery okay
// (Boolean), storage not low (Boolean) and the network (tracking.NetworkState).
package constraints

import tracking.BatteryOkayTracker
import tracking.ConstraintTracker

class Trackers(
    val batteryLowTracker: ConstraintTracker = ConstraintTracker(),
    val batteryOkayTracker: BatteryOkayTracker = BatteryOkayTracker(),
    val storageNotLowTracker: ConstraintTracker = ConstraintTracker(),
    val networkStateTracker: ConstraintTracker = ConstraintTracker(),
)
