// Stand-in for the view kit's triggers controller: the trigger ids that read each variable, the
// triggers' last results and their observers.
package triggers

class TriggersController {
    val idsByVariable = HashMap<String, MutableSet<String>>()
    val results = HashMap<String, Any?>()
    val observersById = HashMap<String, Observers>()

    class Observers(private val observers: List<() -> Unit>) {
        inner class ObserverIterator : Iterator<() -> Unit> {
            private var next = 0

            override fun hasNext() = next < observers.size

            override fun next() = observers[next++]
        }
    }
}
