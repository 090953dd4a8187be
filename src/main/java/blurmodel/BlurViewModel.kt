package blurmodel

import androidx.lifecycle.ViewModel

/** The blur tool's own view model; its picks go through the shared EditStateViewModel. */
class BlurViewModel : ViewModel()
