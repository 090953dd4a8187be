/*
 * Shows the background tool options as a horizontal list in the editor footer, and turns a tap on
 * an option into a new footer mode on the activity-scoped EditStateViewModel. onCreateView
 * inflates the binding first. onViewCreated then reads the option labels from resources, builds an
 * adapter sized to 96 percent of the display width and attaches it to the binding's RecyclerView.
 */
package com.example.nocropprofilepiccustomizer.ui.footers.background

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backgroundmodel.BackgroundViewModel
import base.BaseFooterFragment
import colorpicker.ToolOptionAdapter
import colorpicker.ToolOptionAdapter.OptionClickListener
import com.example.nocropprofilepiccustomizer.R
import app.binding.GuidedListBinding
import app.ui.observers.EditStateViewModel
import utils.CropModeUtils

class BackgroundFragment : BaseFooterFragment() {
    lateinit var binding: GuidedListBinding
    private val viewModel by viewModels<BackgroundViewModel>()
    /**
     * Scoped to the activity, so the footerOption written here is the same instance that other
     * fragments of that activity read.
     */
    private val sharedViewModel: EditStateViewModel by activityViewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backgroundOptions: List<String> =
            resources.getStringArray(R.array.background_options).toList()

        // Each option switches the footer to its own tool panel
        val itemClickListener = object : OptionClickListener {
            override fun onItemClick(position: Int) {
                // Positions follow the order of the background_options array, and any position
                // past 3 matches no branch and changes nothing.
                when (position) {
                    0 -> sharedViewModel.footerOption.setValue(CropModeUtils.CropMode.BLUR)
                    1 -> sharedViewModel.footerOption.setValue(CropModeUtils.CropMode.COLORS)
                    2 -> sharedViewModel.footerOption.setValue(CropModeUtils.CropMode.PATTERNS)
                    3 -> sharedViewModel.footerOption.setValue(CropModeUtils.CropMode.TEXTURES)
                }

            }
        }
        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val point = Point()

        @Suppress("DEPRECATION")
        display.getSize(point)

        // A display 1080 px wide gives 1036.8, which toInt truncates to 1036.
        val screenWidth = (point.x * 0.96).toInt()

        val adapter = ToolOptionAdapter(
            context = requireContext(),
            typeOfAdapter = CropModeUtils.CropMode.BACKGROUND,
            options = backgroundOptions,
            width = screenWidth, itemClickListener,
            ratio = backgroundOptions.size.toFloat()
        )
        binding.recyclerView.apply {
            this.adapter = adapter
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }


    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // Must run before onViewCreated reads binding, because reading a lateinit property before
        // it is set throws.
        binding = GuidedListBinding.inflate(layoutInflater)
        return binding.root
    }
}
