package backgroundmodel

import androidx.lifecycle.ViewModel

/** The background tool's own view model; its picks go through the shared EditStateViewModel. */
class BackgroundViewModel : ViewModel()
