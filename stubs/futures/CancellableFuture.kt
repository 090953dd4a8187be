// Stand-in for a cancellable future.
package futures

class CancellableFuture {
    var isCancelled = false
        private set

    fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        isCancelled = true
        return true
    }
}
