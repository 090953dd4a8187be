// Stand-in for WorkManager's constraints callback: told which work specs may run and which may not.
package renledor

import model.WorkSpec

interface ConstraintsListener {
    fun onConstraintsMet(workSpecs: List<WorkSpec>)

    fun onConstraintsNotMet(workSpecs: List<WorkSpec>)
}
