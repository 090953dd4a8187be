// kotlinx.coroutines' CancellableContinuation under the shortened name merged code uses.
package c8

typealias g_2<T> = kotlinx.coroutines.CancellableContinuation<T>
