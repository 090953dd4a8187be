/*
 * Applies picker selections to the edit screen by id: id 0 sets a default background by index, id
 * 1 locks or unlocks touch on the main image, and any other id sets a texture background by index.
 * Both background branches report the edit through onEditChanged after the view is updated.
 */
package app.ui.observers

import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import media.editor.BackgroundType
import media.editor.ContentBackground
import repository.ContentRepository

class PickerLambda(val target: EditScreenFragment, val id: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                val index = p1 as Int?
                val binding = target.binding
                // The list is fetched on every call and indexed directly. A null index throws a
                // NullPointerException, and one outside the list throws IndexOutOfBoundsException,
                // before anything changes.
                val backgrounds = ContentRepository.defaultBackgrounds(target.requireContext())
                binding.mainImage.setContentBackground(backgrounds[index!!] as ContentBackground)
                EditScreenFragment.onEditChanged(target)
            }
            1 -> {
                // A null value throws at this line, before either assignment. Otherwise each call
                // overwrites the flag, so the last value received wins.
                val enabled = (p1 as Boolean?)!!
                if (enabled) {
                    target.binding.mainImage.mainImageTouch.touchState.locked = true
                } else {
                    target.binding.mainImage.mainImageTouch.touchState.locked = false
                }
            }
            else -> {
                val index = p1 as Int?
                val binding = target.binding
                // Textures are reloaded with the "texture_" prefix on each call. The index counts
                // positions in this loaded list, not in the default list used by id 0.
                val backgrounds = ContentRepository.loadBackgrounds(
                    target.requireContext(),
                    "texture_",
                    BackgroundType.TEXTURE
                )
                binding.mainImage.setContentBackground(backgrounds[index!!] as ContentBackground)
                EditScreenFragment.onEditChanged(target)
            }
        }
    }
}
