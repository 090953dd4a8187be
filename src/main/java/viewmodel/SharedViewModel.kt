package viewmodel

import androidx.lifecycle.ViewModel

/** The fit tool's own view model; its requests go through the shared EditStateViewModel. */
class SharedViewModel : ViewModel()
