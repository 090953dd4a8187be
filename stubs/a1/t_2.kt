// Stand-in for an animation's trim-path content: a whether it is off, d start and e end in
// percent, f offset in degrees (each an animation whose l() is the current value).
package a1

class t_2(val a: Boolean, val d: Value, val e: Value, val f: Value) {
    class Value(private val value: Float) {
        fun l() = value
    }
}
