/*
 * Footer that lets the user pick a crop aspect ratio from a horizontal list and writes the choice
 * into the activity-shared EditStateViewModel. onCreate saves a snapshot of the edit state before
 * any choice is made. onCreateView builds ListBinding after checking that four Guidelines and the
 * RecyclerView exist. onViewCreated fills the list from the "aspect" string array. Every entry but
 * the last stores its own string, the last stores the current window size as "width:height", and
 * every click then sets isBusy to true.
 */
package com.example.nocropprofilepiccustomizer.ui.footers.aspect

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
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
import app.binding.ListBinding
import app.ui.observers.EditStateViewModel
import colorpicker.ToolOptionAdapter
import com.example.nocropprofilepiccustomizer.R
import base.BaseFooterFragment
import utils.CropModeUtils
import viewmodels.AspectViewModel
import views.ViewFinder

class AspectFragment : BaseFooterFragment() {
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ListBinding
    private val aspectViewModel: AspectViewModel by viewModels()
    /**
     * Scoped to the activity, so aspect and isBusy changes are shared with the activity's other
     * fragments using this view model.
     */
    private val viewModel: EditStateViewModel by activityViewModels()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, before any aspect click can change the state.
        viewModel.saveSnapshot()
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container; the lint warning for this is suppressed above.
        val view = layoutInflater.inflate(2131558493, null, false)
        // Tracks the view id reported if a required child is missing
        var missingId = 2131362263
        // Same chained check as the dialog: missingId advances before each lookup, and only the
        // RecyclerView is kept in the binding.
        if (ViewFinder.findChild(2131362263, view) as Guideline? != null) {
            missingId = 2131362264
            if (ViewFinder.findChild(2131362264, view) as Guideline? != null) {
                missingId = 2131362265
                if (ViewFinder.findChild(2131362265, view) as Guideline? != null) {
                    missingId = 2131362266
                    if (ViewFinder.findChild(2131362266, view) as Guideline? != null) {
                        missingId = 2131362786
                        val recyclerView = ViewFinder.findChild(2131362786, view) as RecyclerView?
                        if (recyclerView != null) {
                            val root = view as ConstraintLayout
                            binding = ListBinding(root, recyclerView)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = resources.getStringArray(R.array.aspect).toList()
        val ctx = requireContext()
        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        // Item width is 96% of the display width, e.g. 1080 px gives (1080 * 0.96).toInt() = 1036,
        // with 1036.8 truncated.
        val adapter = ToolOptionAdapter(ctx, CropModeUtils.CropMode.ASPECT, list, (size.x * 0.96).toInt(), object : ToolOptionAdapter.OptionClickListener {
            override fun onItemClick(position: Int) {
                // Only indices below the last index store list[position]; with 5 entries,
                // positions 0 to 3 store their text and position 4 takes the window-size branch,
                // so the last entry's own text is never stored.
                if(position < list.size - 1) {
                    viewModel.aspect.value = list[position]
                }
                else {
                    // Last entry uses the screen's own width and height
                    val aspect = viewModel.aspect
                    val widthContext = requireContext()
                    val widthMetrics = DisplayMetrics()
                    val widthManager = widthContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val sdk = Build.VERSION.SDK_INT
                    // From API 30 (R) on, the size comes from currentWindowMetrics bounds; older
                    // versions read the default display's metrics into widthMetrics.
                    val width = if (sdk >= Build.VERSION_CODES.R) {
                        widthManager.currentWindowMetrics.bounds.width()
                    } else {
                        widthManager.defaultDisplay.getMetrics(widthMetrics)
                        widthMetrics.widthPixels
                    }
                    val heightContext = requireContext()
                    val heightMetrics = DisplayMetrics()
                    val heightManager = heightContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val height = if (sdk >= Build.VERSION_CODES.R) {
                        heightManager.currentWindowMetrics.bounds.height()
                    } else {
                        heightManager.defaultDisplay.getMetrics(heightMetrics)
                        heightMetrics.heightPixels
                    }
                    // The value is not reduced: a 1080 by 2340 window gives "1080:2340".
                    aspect.value = "${width}:${height}"
                }
                // Runs after both branches, so every click marks the state busy.
                viewModel.isBusy.value = true
            }
        },
        4.5f)
        binding.recyclerView.run {
            this.adapter = adapter
            // Horizontal and not reversed, so the first array entry appears at the start.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }
}
