package app.ui.observers

import android.util.Log
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.binding.MainBinding
import com.example.nocropprofilepiccustomizer.R
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import com.example.nocropprofilepiccustomizer.ui.footers.blur.BlurFragment
import com.example.nocropprofilepiccustomizer.ui.footers.colors.ColorsFragment
import com.example.nocropprofilepiccustomizer.ui.footers.patterns.PatternsFragment
import com.example.nocropprofilepiccustomizer.ui.footers.textures.TexturesFragment

/**
 * Back action of the edit screen: returns from a background footer to the tool list,
 * otherwise passes the back press to the activity.
 */
class NavigateBackAction(private val fragment: EditScreenFragment, private val binding: MainBinding) : Function0<Any?> {
    override fun invoke(): Any {
        val f = fragment
        var hasEditorOpen = false

        // A lookup failure is logged and treated as no editor open, so back still reaches the
        // activity.
        try {
            // A missing container fragment yields null and counts as no editor open.
            val navHostFragment = f.childFragmentManager.findFragmentById(R.id.editorContainer) as NavHostFragment?
            val editor = navHostFragment?.childFragmentManager?.fragments
            if (editor != null) {
                // Only the four background footers count; any other fragment falls through to the
                // activity's back handling.
                for (i in editor) {
                    if (
                            if (i is BlurFragment) true else if (i is ColorsFragment) true else if (i is PatternsFragment) true else i is TexturesFragment
                        ) { hasEditorOpen = true; break }
                }
            }
        } catch (e: Exception) {
            Log.e("EditScreenFragment", e.message, e)
        }

        if (hasEditorOpen) {
            // Pops back to the tool list (main_edit_mode) and keeps it, which drops every footer above it.
            Navigation.findNavController(binding.navigationFragmentEditFooter).popBackStack(R.id.main_edit_mode, false)
            f.showHeader()
        } else {
            f.requireActivity().onBackPressed()
            // The header is shown on both paths.
            f.showHeader()
        }
        return Unit
    }
}
