// Stand-in for a library's pending update under a shortened name: when d (pending) is set, run
// applies the value a (a(value, force)).
package H5

class c_2(var a: Any?) {
    var d = false
    var applied: Any? = null
        private set

    fun a(value: Any?, force: Boolean) {
        applied = value
    }
}
