// Stand-in for a library class under a shortened name: b() runs its pending callback.
package f4

class c_2(private val callback: () -> Unit) {
    fun b() = callback()
}
