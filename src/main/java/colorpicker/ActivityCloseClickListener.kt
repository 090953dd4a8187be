package colorpicker

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.example.nocropprofilepiccustomizer.R
import picker.ColorPickerView

/**
 * Handles a pattern item click when [kind] is [PATTERN_ITEM_CLICK]. Otherwise it clears the
 * exit button container, marks the [ColorPickerView] as no longer showing and finishes the activity.
 */
class ActivityCloseClickListener(
    val kind: Int,
    val owner: Any,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // For PATTERN_ITEM_CLICK, owner must be a PatternAdapter and target its
            // PatternViewHolder. Otherwise they must be an Activity and a ColorPickerView, or the
            // casts throw.
            Companion.PATTERN_ITEM_CLICK -> {
                val adapter = owner as PatternAdapter
                val holder = target as PatternAdapter.PatternViewHolder
                val position = holder.getAdapterPosition()
                adapter.listener.onPatternClick(position)
            }

            else -> {
                val activity = owner as Activity
                val actualParent = activity.findViewById<ViewGroup>(R.id.exitbuttonparent)
                actualParent.removeAllViews()
                val colorPickerView: ColorPickerView = target as ColorPickerView
                // The showing flag is cleared before finish, after the exit button container has
                // been emptied.
                colorPickerView.showing = false
                activity.finish()
            }
        }
    }

    companion object {
        const val PATTERN_ITEM_CLICK = 0
    }
}
