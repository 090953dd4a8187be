// Stand-in for the view kit's two-way variable binder: a_2 is its callbacks (a: the variable
// changed; b: here is the updater for view changes), b the updater.
package s5

class f_2 {
    interface a_2<T> {
        fun a(value: T)

        fun b(updater: b)
    }

    fun interface b {
        fun update(value: String?)
    }
}
