/*
 * Shows a horizontal row of edit tool tiles, labelled from the toolOptions string array. Tapping a
 * tile turns its position into a CropMode and writes it to the activity-scoped
 * EditStateViewModel's footerOption, so other screens in the same activity see the chosen tool.
 * The binding is inflated in onCreateView and filled in onViewCreated.
 */
package com.example.nocropprofilepiccustomizer.ui.footers.edit_bottom

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListBaseBinding
import colorpicker.ToolOptionAdapter
import com.example.nocropprofilepiccustomizer.R
import edit.EditBottomViewModel
import app.ui.observers.EditStateViewModel
import utils.CropModeUtils.CropMode

class EditBottomScreenFragment:Fragment() {
    private val  editBottomViewModel:EditBottomViewModel by viewModels()
    /**
     * Scoped to the activity, so every fragment in that activity reads and writes the same
     * footerOption.
     */
    private val  viewModel:EditStateViewModel by activityViewModels()
    private var binding: ListBaseBinding?=null
    override fun onCreateView(inflater: LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?):View?{

        binding = ListBaseBinding.inflate(inflater,container,false)
        return binding?.root

    }

    override fun onViewCreated(view:View, savedInstanceState:Bundle?){
        super.onViewCreated(view, savedInstanceState)

        val footerOptions = resources.getStringArray(R.array.toolOptions).toList()
        // Each tile takes 96% of the screen width
        val toolOptionAdapter= ToolOptionAdapter(requireContext(), CropMode.ALL_OPTIONS,footerOptions,(activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.let { val point=Point();it.getSize(point);(point.x*0.96).toInt() }, object: ToolOptionAdapter.OptionClickListener{
            override fun onItemClick(position:Int){
                viewModel.footerOption.setValue(
                    when(position){
                        0 -> CropMode.ASPECT
                        1 -> CropMode.FIT
                        2 -> CropMode.BACKGROUND
                        3 -> CropMode.FILTERS
                        4 -> CropMode.STICKERS
                        5 -> CropMode.TEXT
                        else -> return}
                )
            }
        }, footerOptions.size.toFloat())

        binding?.recyclerView?.apply {
            adapter = toolOptionAdapter
            // Tiles run left to right in a single row, not in reverse.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)


        }
    }

}
