// Stand-in for a cancellable network request.
package requests

class CancellableRequest {
    var isCancelled = false
        private set

    fun cancel() {
        isCancelled = true
    }
}
