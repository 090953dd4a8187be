// Stand-in for the push-messaging SDK's in-app service connection: a bind request carries the
// intent to process and completes its task when done.
package messaging

import android.content.Intent

class IntentServiceConnection {
    class TaskCompletionSource<T> {
        var isComplete = false
            private set
        var result: T? = null
            private set

        /** Completes the task with result unless it is complete already. */
        fun trySetResult(result: T?): Boolean {
            if (isComplete) return false
            this.result = result
            isComplete = true
            return true
        }
    }

    class BindRequest(val intent: Intent) {
        val completionSource = TaskCompletionSource<Void>()
    }
}
