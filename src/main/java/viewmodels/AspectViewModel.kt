package viewmodels

import androidx.lifecycle.ViewModel

/** The aspect tool's own view model; the chosen aspect lives in the shared EditStateViewModel. */
class AspectViewModel : ViewModel()
