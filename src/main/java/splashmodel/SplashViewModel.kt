/*
 * Holds a LiveData that signals once, 1.5 seconds after the splash starts being observed.
 */
package splashmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.delay

class SplashViewModel : ViewModel() {
    /** Emits once the splash has been shown for SHOW_MILLIS after it is first observed. */
    val state: LiveData<Unit> = liveData {
        // The liveData block runs only while it has an active observer, so the delay starts when
        // the splash is first observed, not when the view model is built.
        delay(SHOW_MILLIS)
        emit(Unit)
    }

    companion object {
        const val SHOW_MILLIS = 1500L
    }
}
