/*
 * Shows a horizontal row of option buttons labelled from the fit_options string array and turns
 * each tap into a flag on the activity-scoped EditStateViewModel. Tapping an option raises the
 * matching mode flag and then marks the editor busy. The fragment also asks the view model for a
 * snapshot when it is created. It raises closeParentMenuEvent for as long as it stays resumed.
 */
package com.example.nocropprofilepiccustomizer.ui.footers.fit

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFooterFragment
import app.binding.GridBaseBinding
import colorpicker.ToolOptionAdapter
import com.example.nocropprofilepiccustomizer.R
import app.ui.observers.EditStateViewModel
import utils.CropModeUtils
import viewmodel.SharedViewModel

class FitFragment : BaseFooterFragment() {

    /**
     * Null until onCreateView runs, so every later use goes through safe calls.
     */
    private var binding: GridBaseBinding? = null

    // This Lazy delegate is pre-initialized but not loaded until first accessed.
    private val viewModel: EditStateViewModel by activityViewModels()
    private val sharedViewModel: SharedViewModel by viewModels()

    // This is where the inflation of the default layout occurs.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.grid_base, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()

        // Set on every resume, not only the first, and onStop lowers it again, so the flag is true
        // only from resume until stop.
        viewModel.closeParentMenuEvent.value = true
    }

    override fun onStop() {
        // Cleared before super.onStop, so the flag is already false when the stop callback
        // finishes.
        viewModel.closeParentMenuEvent.value = false
        super.onStop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // get the option names from the resources
        val optionNames = resources.getStringArray(R.array.fit_options).toList()

        val mode = CropModeUtils.CropMode.ALL_OPTIONS

        // each option button takes 70% of the screen width
        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        // Example: on a display 1080 pixels wide, 1080 * 0.7 = 756.0, truncated by toInt to 756
        // pixels per button.
        val buttonWidth = (point.x*0.7).toInt()

        // Create a ToolOptionAdapter instance
        val adapter = ToolOptionAdapter(
            requireContext(),
            mode,
            optionNames,
            buttonWidth,
            object : ToolOptionAdapter.OptionClickListener {
                override fun onItemClick(position: Int) {
                    // Positions follow the order of the fit_options array: 0 flip, 1 rotate, 2
                    // load image; any other position sets no mode flag.
                    when (position) {
                        0 -> viewModel.flipModeLiveData.value = true
                        1 -> viewModel.rotateModeLiveData.value = true
                        2 -> viewModel.loadImageLiveData.value = true
                    }
                    // Runs after the when for every click, including positions outside 0..2.
                    viewModel.isBusy.value = true
                }
            },
            optionNames.size.toFloat()
        )

        // Set the adapter and layout manager to the RecyclerView
        binding?.recyclerView?.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, also when it is recreated, so the snapshot holds the
        // state before any option here is applied.
        viewModel.saveSnapshot()
    }
}
