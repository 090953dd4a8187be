// Stand-in for a provider interface under a shortened name.
package x7

interface a_2<T> {
    fun get(): T
}
