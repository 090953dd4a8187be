// Kotlin's Lazy under the shortened name merged code uses.
package E7

typealias p_2<T> = Lazy<T>
