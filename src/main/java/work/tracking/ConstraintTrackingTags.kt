/*
 * Exposes one WorkManager log tag built by Logger.tagWithPrefix.
 */
package work.tracking

import androidx.work.Logger

object ConstraintTrackingTags {
	val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
