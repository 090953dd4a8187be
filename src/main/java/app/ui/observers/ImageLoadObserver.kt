/*
 * Handles two LiveData streams of the edit screen, chosen by mode. Mode 0 puts the saved image
 * data back into the preview. Any other mode sets a pattern background from an index.
 */
package app.ui.observers

import android.util.Log
import repository.ContentRepository
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import media.editor.BackgroundType
import media.editor.ContentBackground

/**
 * Observer callback of the edit screen.
 *
 * Mode 0 — load request (LiveData<Boolean>): restores the saved image data
 * Other modes — pattern index (LiveData<Int>): pattern background
 */
@Suppress("UNCHECKED_CAST")
class ImageLoadObserver(private val fragment: EditScreenFragment, private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        val f = fragment
        when (mode) {
            0 -> {
                if (p1 as Boolean) {
                    val binding = f.binding
                    val vm = f.editViewModel
                    vm.current = vm.saved.copy()
                    Log.d("ImageDataTest", "load: ${vm.current}")
                    binding.mainImage.submit(vm.current, false)
                    // Resetting to false means the true request is handled once. An observer that
                    // attaches later is then given false and does nothing.
                    f.editViewModel.loadImageLiveData.value = false
                    f.updateOptionsVisibility()
                }
            }
            else -> {
                val index = p1 as Int
                val binding = f.binding
                // The pattern list is loaded again on each call. An index outside the list throws
                // here.
                val bg = ContentRepository.loadBackgrounds(f.requireContext(), "pattern_", BackgroundType.PATTERN)[index]
                binding.mainImage.setContentBackground(bg as ContentBackground)
                f.updateOptionsVisibility()
            }
        }
        return Unit
    }
}
