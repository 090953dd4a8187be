// Stand-in for WorkManager's work spec: a work's id and the constraints it requires, by name
// (batteryNotLow, batteryOkay, storageNotLow, networkConnected, networkUnmetered,
// networkNotRoaming, networkMetered).
package model

data class WorkSpec(val id: String, val requiredConstraints: Set<String> = emptySet())
