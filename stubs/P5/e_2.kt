// Stand-in for the view kit's error collector: d holds the warnings, b() reports them to the
// observers.
package P5

class e_2 {
    val d = ArrayList<Throwable>()
    val observers = ArrayList<(List<Throwable>) -> Unit>()

    fun b() = observers.forEach { it(d.toList()) }
}
