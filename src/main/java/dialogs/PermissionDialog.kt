/*
 * Shows a two-button AlertDialog built from the given title and message.
 */
package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

object PermissionDialog {
    /** Explains why a permission is asked for; confirming runs onConfirm. */
    fun show(context: Context, title: String, message: String, onConfirm: () -> Unit) {
        // Cancel has no listener, so it only closes the dialog, and onConfirm never runs.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
