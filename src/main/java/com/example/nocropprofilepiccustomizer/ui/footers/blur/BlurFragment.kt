/*
 * Shows the blur tool options as a horizontal list in the editor footer, and writes each tap into
 * the activity-scoped EditStateViewModel. onCreate first asks that shared model to save a
 * snapshot. onCreateView then inflates blur_layout by hand, checks that its four guidelines and
 * its RecyclerView exist, and wraps the root and the list in a RecyclerBinding. onViewCreated
 * fills that list with an adapter sized to 96 percent of the display width. Taps change only the
 * shared model's scale or isLoading values.
 */
package com.example.nocropprofilepiccustomizer.ui.footers.blur

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFooterFragment
import blurmodel.BlurViewModel
import colorpicker.ToolOptionAdapter
import colorpicker.ToolOptionAdapter.OptionClickListener
import com.example.nocropprofilepiccustomizer.R
import app.binding.RecyclerBinding
import app.ui.observers.EditStateViewModel
import utils.CropModeUtils

class BlurFragment : BaseFooterFragment() {

    private val viewModel: BlurViewModel by viewModels()
    private val sharedViewModel: EditStateViewModel by activityViewModels()
    lateinit var binding: RecyclerBinding
 override fun onCreate(savedInstanceState: Bundle?) {
     super.onCreate(savedInstanceState)
     // onCreate runs before onViewCreated sets the click listener, so the snapshot is taken before
     // any tap here can change scale or isLoading.
     sharedViewModel.saveSnapshot()
 }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with no parent and without attaching; the returned root becomes the fragment's
        // view.
        val root = layoutInflater.inflate(R.layout.blur_layout, null, false)
        val idStartGuide = R.id.startGuide

        // The guidelines are only checked for presence and are not kept. A missing one throws with
        // its resource name in the message.
        if (root.findViewById<Guideline>(idStartGuide) == null){
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idStartGuide)}")
        }
        val idEndGuide= R.id.endGuide

        if (root.findViewById<Guideline>(idEndGuide) == null){
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idEndGuide)}")
        }
        val idTopGuide = R.id.topGuide

        if (root.findViewById<Guideline>(idTopGuide) == null){
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idTopGuide)}")
        }
        val idBottomGuide = R.id.bottomGuide

        if (root.findViewById<Guideline>(idBottomGuide) == null){
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idBottomGuide)}")
        }
        val idRecyclerView = R.id.recyclerView
        // The RecyclerView is the only view kept, because onViewCreated needs it through the
        // binding to attach the adapter.
        val recyclerView = root.findViewById<RecyclerView>(idRecyclerView)?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idRecyclerView)}")
        // The cast throws ClassCastException if the root of blur_layout is not a ConstraintLayout.
        binding = RecyclerBinding(root as ConstraintLayout, recyclerView)
        return root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val blurOptions = resources.getStringArray(R.array.blur_options).toList()
        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val point = Point()

        @Suppress("DEPRECATION")
        display.getSize(point)
        // A display 1440 px wide gives 1382.4, which truncates to 1382.
        val screenWidth = (point.x * 0.96).toInt()
        // The first two options set the blur scale, the third raises the loading flag
        val itemClickListener = object : OptionClickListener {
            override fun onItemClick(position: Int) {
                // Positions follow the order of blur_options. Positions 0 and 1 overwrite scale
                // with a fixed value, and positions past 2 match no branch.
                when (position) {
                    0 -> sharedViewModel.scale.setValue(1.5f)
                    1 -> sharedViewModel.scale.setValue(2.5f)
                    2-> sharedViewModel.isLoading.setValue(true)
                }
            }
        }
        val adapter = ToolOptionAdapter(
            context = requireContext(),
            typeOfAdapter = CropModeUtils.CropMode.BLUR,
            options = blurOptions,
            width = screenWidth, itemClickListener,
            ratio = blurOptions.size.toFloat()
        )
        binding.recyclerView.apply {
            this.adapter = adapter
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }

}
