/*
 * Footer fragment that lets the user pick a text color and a font from two lists. When a text
 * sticker is held in textSticker, a pick restyles it in place and posts it to undoEvent; when none
 * is held, the pick is stored in the color or typeface field and the text-entry dialog opens with
 * empty text. onCreate saves a snapshot of the activity-scoped edit state and copies its stickers
 * before it registers the "sticker_text" result listener. onResume and onStop switch the
 * refreshing and dirty flags on and off, and isLocked updates replace the stored color and
 * typeface.
 */
package com.example.nocropprofilepiccustomizer.ui.footers.text

import base.BaseFooterFragment
import app.binding.DualListBinding
import sticker.ImageSticker
import app.textsticker.SelectedStickerObserver
import app.textsticker.StickerTextListener
import app.textsticker.TextStickerViewModel
import app.ui.observers.EditStateViewModel
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import colorpicker.ColorAdapter2
import colorpicker.FontAdapter
import com.example.nocropprofilepiccustomizer.R

class TextFragment : BaseFooterFragment(), FontAdapter.FontSelectListener,
    ColorAdapter2.ColorSelectListener {
    lateinit var binding: DualListBinding

    val textViewModel: EditStateViewModel by activityViewModels()

    /**
     * Null means there is no sticker to restyle, so font and color picks open the text dialog
     * instead.
     */
    var textSticker: ImageSticker? = null

    /**
     * Returns the fragment itself, so editorViewModel is scoped to this fragment while
     * textViewModel is shared through the activity.
     */
    private val owner by lazy(LazyThreadSafetyMode.NONE) { this }

    val editorViewModel: TextStickerViewModel by viewModels(
        ownerProducer = { owner },
    )

    /**
     * Stored styling used when no sticker is held; picks, the first listed font and isLocked
     * updates overwrite it.
     */
    var color = Color.WHITE
    var typeface: Typeface = Typeface.DEFAULT


    override fun onFontSelected(typeface: Typeface) {

        textSticker?.apply {
            this.typeface = typeface
            textViewModel.undoEvent.setValue(this)

        } ?: kotlin.run {

            val index = editorViewModel.getFonts().indexOf(this@TextFragment.typeface)

            this@TextFragment.typeface = typeface


            // Opens the dialog with empty text; the new typeface stays in the field.
            navigateWithText("")
        }
    }

    override fun onColorSelected(colorHex: String) {

        textSticker?.apply {
            // Color.parseColor throws IllegalArgumentException for an unrecognised string;
            // "#FF0000", for example, gives opaque red.
            this.color = Color.parseColor(colorHex)

            textViewModel.undoEvent.setValue(this)

        } ?: kotlin.run {

            this@TextFragment.color = Color.parseColor(colorHex)


            navigateWithText("")

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The snapshot is taken before the stickers are copied, and both happen before the result
        // listener is registered.
        textViewModel.saveSnapshot()
        textViewModel.copyStickersFromSource()

        setFragmentResultListener("sticker_text", StickerTextListener(this))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates with a null parent and no attach, so layout params on the layout's root are not
        // applied.
        binding = DualListBinding.bind(layoutInflater.inflate(
            R.layout.fragment_text_dual_list, null, false))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Both flags stay set only between onResume and onStop.
        textViewModel.isRefreshing.setValue(true)
        textViewModel.isDirty = true
    }

    override fun onStop() {
        textViewModel.isRefreshing.setValue(false)
        textViewModel.isDirty = false
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.firstList.apply {
            val context = requireContext()
            adapter = ColorAdapter2(context, editorViewModel.getStickerTexts(), this@TextFragment)
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        }


        binding.secondList.apply {


            val context = requireContext()
            adapter = FontAdapter(
                context,
                editorViewModel.getFonts(),
                this@TextFragment
            )
            // RecyclerView has no typeface property, so this sets the fragment's field to the
            // first font; first() throws NoSuchElementException if the list is empty.
            typeface = editorViewModel.getFonts().first()

            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)

        }



        // Keeping the redone sticker makes later font and color picks edit it in place instead of
        // opening a new text dialog. An image sticker is no text sticker to keep.
        textViewModel.redoEvent.observe(viewLifecycleOwner, Observer {
            textSticker = it as? ImageSticker
        })
        // Selecting a text sticker on the edit screen makes it the one to restyle; deselecting
        // clears it.
        textViewModel.selectedObject.observe(viewLifecycleOwner, SelectedStickerObserver(this))

        // Each isLocked value supplies both the color and the typeface, replacing the stored ones.
        textViewModel.isLocked.observe(viewLifecycleOwner) {
            color = it.color
            typeface = it.typeface

        }
    }

    private fun navigateWithText(sticker: String) {
        try {

            // Navigation errors, such as a destination that cannot be reached from the current
            // one, are logged instead of thrown.
            findNavController().navigate(
                R.id.dilog_editText_fragment,
                bundleOf("sticker_text" to sticker)
            )
        } catch (e: Exception) {
            Log.e("TextFragment", e.message,e)
        }
    }
}
