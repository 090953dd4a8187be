// Stand-in for a library class under a shortened name: b(target) runs the target's pending work.
package g5

class b_2(private val work: () -> Unit) {
    companion object {
        @JvmStatic
        fun b(target: b_2) = target.work()
    }
}
