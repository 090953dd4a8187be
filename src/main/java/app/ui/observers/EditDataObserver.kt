/*
 * Reacts to LiveData values for three screens, chosen by kind: 0 places stickers on the edit
 * screen, 1 loads sticker ids into the sticker list, and any other value sizes the texture list.
 * On the edit screen a new item goes to the sticker view first, then to redoEvent, then
 * onStickerChanged runs, then a deduplicated add to stickerSource happens, then undoEvent is
 * cleared and the editing controls are shown. Both list branches scroll to the last item only the
 * first time, and record that in the app's private shared preferences.
 */
package app.ui.observers

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat as ContextHelper
import app.stickercontrol.StickerEntry
import app.stickers.StickerItem
import app.ui.observers.EditorViewModel as HeaderViewModel
import sticker.ImageSticker
import stickerviews.StickerText as EditorStickerView
import com.example.nocropprofilepiccustomizer.R
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import com.example.nocropprofilepiccustomizer.ui.footers.stickers.StickersFragment
import com.example.nocropprofilepiccustomizer.ui.footers.textures.TexturesFragment
import com.google.android.material.snackbar.Snackbar

/**
 * The fragment is cast to the type that kind expects, so a mismatched pair throws
 * ClassCastException on the first change.
 */
class EditDataObserver(private val fragment: Fragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(o1: Any?) {
        when (kind) {
            0 -> {
                val fragment = fragment as EditScreenFragment

                if (o1 is StickerItem) {
                    val stickerItem: StickerItem = o1
                    // Only StickerItem entries count toward the limit; ImageSticker entries in
                    // stickerSource are skipped.
                    var stickerCount = 0
                    for (result in fragment.editViewModel.stickerSource) {
                        if (result is StickerItem)
                            stickerCount++
                    }
                    // At most 5 stickers may be added
                    if(stickerCount>=5){
                        // Inside let, it is the fragment's context, which resolves the snackbar
                        // colours.
                        fragment.requireContext().let {
                            val toastLimit = fragment.requireContext().getString(R.string.sticker_limit_message)
                            // The snackbar is anchored on mainImage, and its text is centred and
                            // recoloured from app colours before it is shown.
                            val snackbar = Snackbar.make(
                                fragment.binding.mainImage,
                                toastLimit,
                                Snackbar.LENGTH_SHORT
                            )
                            val textView = snackbar.view.findViewById<TextView>(
                                com.google.android.material.R.id.snackbar_text
                            )
                            textView.gravity = Gravity.CENTER
                            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                            snackbar.view.backgroundTintList =
                                ColorStateList.valueOf(ContextHelper.getColor(it, R.color.snackbar_background))
                            snackbar.setTextColor(ContextHelper.getColor(it, R.color.snackbar_text))
                            snackbar.show()
                        }
                    }else{
                        // Placed with 0.25f and true, whereas image stickers below use 1.5f.
                        fragment.binding.stickerHolderView.addSticker(
                            stickerItem,
                            0.25f, true
                        )
                        fragment.editViewModel.redoEvent.setValue(stickerItem)
                        fragment.onStickerChanged()
                        // The lookup is by id; the !! throws if containsSticker returns null, and
                        // an id already present is not added twice.
                        HeaderViewModel.containsSticker(
                            fragment.editViewModel.stickerSource,
                            stickerItem.id
                        ).let {
                            if (!it!!) {
                                fragment.editViewModel.stickerSource.add(stickerItem)
                            }
                        }
                        fragment.editViewModel.undoEvent.setValue(null)
                        fragment.showEditingControls()

                    }
                } else if (o1 is ImageSticker) {
                    val imageSticker: ImageSticker = o1
                    // When a text sticker view is selected, the image data replaces its content;
                    // with no selection or another view type, a new image sticker is added
                    // instead.
                    val entry = fragment.binding.stickerHolderView.controller.selection.current as StickerEntry?
                    val view = entry?.view
                    if (view is EditorStickerView) {
                        view.setData(imageSticker)
                    } else {
                        fragment.binding.stickerHolderView.addImageSticker(
                            imageSticker, 1.5f, true
                        )
                    }
                    // The same sequence as for StickerItem follows, with the image sticker's id
                    // used for the duplicate check.
                    fragment.editViewModel.redoEvent.setValue(imageSticker)
                    fragment.onStickerChanged()
                    HeaderViewModel.containsSticker(
                        fragment.editViewModel.stickerSource,
                        imageSticker.id
                    ).let {
                        if (!it!!) {
                            fragment.editViewModel.stickerSource.add(imageSticker)
                        }
                    }
                    fragment.editViewModel.undoEvent.setValue(null)
                    fragment.showEditingControls()
                }
            }
            1 -> {
                // Unchecked cast: a value that is not an ArrayList throws ClassCastException
                // before any UI work.
                val stickers = o1 as ArrayList<Int>

                val fragment = fragment as StickersFragment
                with(fragment) {
                    showLoadingSelector()
                    com.zipoapps.premiumhelper.Premium.hasActivePurchase()
                    with(adapter) {
                        stickerIds = stickers
                        notifyDataSetChanged()
                        // The sticker_scrolled key defaults to false, so the list scrolls to its
                        // last id once; the flag is then stored with apply, which writes
                        // asynchronously.
                        if (!fragment.requireContext()
                                .getSharedPreferences(fragment.requireContext().packageName, Context.MODE_PRIVATE)
                                .getBoolean("sticker_scrolled", false)
                        ) {
                            binding.recyclerView.smoothScrollToPosition(stickerIds.size - 1)
                            fragment.requireContext().getSharedPreferences(fragment.requireContext().packageName, Context.MODE_PRIVATE)
                                .edit().putBoolean("sticker_scrolled", true).apply()
                        }

                    }
                }

            }
            else -> {
                val textures = o1 as ArrayList<Int>
                val fragment = fragment as TexturesFragment
                with(fragment) {
                    sharedViewModel
                    com.zipoapps.premiumhelper.Premium.hasActivePurchase()
                    with(adapter) {
                        val pngFilesList = ArrayList<Int>()
                        // Count the consecutive texture_1, texture_2, ... drawables
                        var textureTotal = 0
                        with(fragment.requireContext()) {
                            // Probing stops at the first name that getIdentifier resolves to 0, so
                            // a gap in the numbering hides every later drawable.
                            var index = 1
                            while (true) {
                                val resourceId = resources.getIdentifier(
                                    "texture_${index}", "drawable", packageName
                                )
                                if (resourceId != 0) {
                                    textureTotal++
                                    index++
                                } else break
                            }
                        }
                        // One slot beyond the drawables found: with texture_1 to texture_3 present
                        // and texture_4 missing, textureTotal is 3 and textureCount is 4.
                        textureCount = textureTotal + 1
                        notifyDataSetChanged()
                        if (!fragment.requireContext()
                                .getSharedPreferences(fragment.requireContext().packageName, Context.MODE_PRIVATE)
                                .getBoolean("texture_scrolled", false)
                        ) {
                            // Scrolls to the last adapter position, textureCount - 1, once per
                            // stored texture_scrolled flag.
                            binding.recyclerView.smoothScrollToPosition(textureCount - 1)
                            fragment.requireContext().getSharedPreferences(fragment.requireContext().packageName, Context.MODE_PRIVATE)
                                .edit().putBoolean("texture_scrolled", true).apply()
                        }
                    }
                }
            }
        }
    }
}
