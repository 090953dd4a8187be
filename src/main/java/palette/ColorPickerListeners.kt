/*
 * Listeners for the colour tool: one saves a colour picked on the wheel, one closes the wheel
 * dialog, and one resizes the colour list when the unlocked gradients change.
 */
package palette

import android.content.DialogInterface
import androidx.lifecycle.Observer
import com.example.nocropprofilepiccustomizer.ui.footers.colors.ColorsFragment
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import prefs.AppPreferences

/** The colour wheel's positive button: keeps the colour as CUSTOM_COLOR and hands it to the fragment. */
class PositiveClickListener(private val fragment: ColorsFragment) : ColorEnvelopeListener {
    override fun onColorSelected(envelope: ColorEnvelope, fromUser: Boolean) {
        // Stored with a leading '#', the form that ContentRepository.defaultBackgrounds reads back
        // under this key; apply writes the file in the background.
        AppPreferences.preferences.edit().putString("CUSTOM_COLOR", "#" + envelope.hexCode).apply()
        // Setting value must happen on the main thread; fromUser is never checked, so colours set
        // in code are passed on too.
        fragment.colorsViewModel.colorChanges.value = envelope.color
    }
}

class DismissClickListener : DialogInterface.OnClickListener {
    /**
     * Closes the dialog whichever button sent the click.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** Shows as many gradients as are unlocked, after the custom colour. */
class UnlockedObserver(private val fragment: ColorsFragment) : Observer<List<Int>> {
    override fun onChanged(value: List<Int>) {
        // Only the size is used, so a list of [2, 5] shows two gradients, the same as [1, 2].
        fragment.adapter.gradientCount = value.size
        // Rebinds the whole list, since a new count can add or drop any number of rows.
        fragment.adapter.notifyDataSetChanged()
    }
}
