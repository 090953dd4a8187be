// Stand-in for a file-backed data store: its state, and the files open in this process.
package storage

import java.io.File

class FailedState(val error: Throwable)

class FileStore(private val file: File) {
    class State {
        var current: Any? = null
            private set

        fun updateState(expected: Any?, state: Any?) {
            current = state
        }
    }

    val state = State()

    fun file() = file

    companion object {
        val lock = Any()
        val activeFiles = HashSet<String>()
    }
}
