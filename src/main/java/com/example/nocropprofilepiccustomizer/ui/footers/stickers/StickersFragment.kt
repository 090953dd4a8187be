/*
 * Shows the sticker drawables in a horizontal list. Each pick goes to the activity's shared
 * EditStateViewModel as a new StickerItem. In onViewCreated, the ids of drawables named with the
 * prefix sticker_ are handed as an ArrayList to an EditDataObserver of kind 1. The list stays
 * hidden until showLoadingSelector makes it visible.
 */
package com.example.nocropprofilepiccustomizer.ui.footers.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.GuidedListBinding
import app.stickers.StickerItem
import app.ui.observers.EditDataObserver
import app.ui.observers.EditStateViewModel
import base.BaseFooterFragment
import colorpicker.StickerAdapter
import repository.ContentRepository

/** The sticker catalogue: a pick hands a StickerItem to the edit screen. */
class StickersFragment : BaseFooterFragment(), StickerAdapter.StickerSelectListener {
    lateinit var binding: GuidedListBinding
    private val sharedViewModel: EditStateViewModel by activityViewModels()
    /**
     * Created with the fragment, before any view exists; it reports picks back through
     * onStickerSelected.
     */
    val adapter = StickerAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GuidedListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The list stays hidden until its stickers are in.
        binding.recyclerView.visibility = View.INVISIBLE
        EditDataObserver(this, 1).onChanged(ArrayList(ContentRepository.drawableIds(requireContext(), "sticker_")))
    }

    fun showLoadingSelector() {
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun onStickerSelected(position: Int) {
        // position indexes adapter.stickerIds, so it must lie within that list. Every pick makes a
        // new item with its own random UUID, even when the drawable is the same.
        sharedViewModel.selectedSticker.value = StickerItem(adapter.stickerIds[position])
    }
}
