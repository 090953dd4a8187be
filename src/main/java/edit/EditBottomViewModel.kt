package edit

import androidx.lifecycle.ViewModel

/** The tool list's own view model; the list keeps no state of its own beyond the shared footerOption. */
class EditBottomViewModel : ViewModel()
