package basedialog

import androidx.fragment.app.DialogFragment

/** Base of the dialogs that build their own view binding in onCreateView. */
open class ViewBindingDialog : DialogFragment()
