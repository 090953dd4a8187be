/*
 * Lists the drawables named with the prefix texture_ in a one-column grid, handing their ids to an
 * EditDataObserver of kind 2. Picks are written to the activity's shared EditStateViewModel.
 */
package com.example.nocropprofilepiccustomizer.ui.footers.textures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.GuidedListBinding
import app.ui.observers.EditDataObserver
import app.ui.observers.EditStateViewModel
import base.BaseFooterFragment
import colorpicker.TextureAdapter
import repository.ContentRepository

/** The texture backgrounds: position 0 is the "none" entry, the others set textureIndex. */
class TexturesFragment : BaseFooterFragment(), TextureAdapter.TextureClickListener {
    lateinit var binding: GuidedListBinding
    val sharedViewModel: EditStateViewModel by activityViewModels()
    val adapter = TextureAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, so it happens once per fragment instance, before any texture is
        // picked here. After recreation it runs again and captures any earlier picks.
        sharedViewModel.saveSnapshot()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GuidedListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // One column lays the items out like a vertical list.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        EditDataObserver(this, 2).onChanged(ArrayList(ContentRepository.drawableIds(requireContext(), "texture_")))
    }

    override fun onTextureClick(position: Int) {
        // For example, position 3 sets textureIndex to 2. Picking position 0 sets isVisible to
        // true and leaves textureIndex unchanged.
        if (position == 0) sharedViewModel.isVisible.value = true
        else sharedViewModel.textureIndex.value = position - 1
    }
}
