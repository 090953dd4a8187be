// Stand-in for a library's deferred task: execute runs the work it was given.
package tasks

class PendingTask(private val work: () -> Unit) {
    fun execute() = work()
}
