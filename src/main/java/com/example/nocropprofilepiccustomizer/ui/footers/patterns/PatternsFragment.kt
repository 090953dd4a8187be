/*
 * Lists pattern choices in a single-column grid and passes the tapped entry to the activity-scoped
 * EditStateViewModel. onCreateView inflates the layout, checks by id that four guidelines and a
 * RecyclerView exist, and only then builds the binding by hand. onViewCreated loads the unlocked
 * pattern list from ContentRepository into the fragment-scoped PatternSelectionViewModel. Its
 * patternItems are then observed by UnlockedPatternsObserver for the lifetime of the view. The
 * fragment is the adapter's click listener. Entry 0 shows something through isVisible, and every
 * later entry selects a pattern.
 */
package com.example.nocropprofilepiccustomizer.ui.footers.patterns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFooterFragment
import app.binding.HistoryListBinding
import colorpicker.PatternAdapter
import com.example.nocropprofilepiccustomizer.R
import app.ui.observers.EditStateViewModel
import patterns.PatternSelectionViewModel
import patterns.UnlockedPatternsObserver
import repository.ContentRepository
import views.ViewFinder as ChildViewFinder

class PatternsFragment : BaseFooterFragment(), PatternAdapter.PatternClickListener {

    /**
     * Assigned only when every required child is found; otherwise onCreateView throws, so later
     * code can rely on it being set.
     */
    private lateinit var binding: HistoryListBinding
    private val selectionViewModel: PatternSelectionViewModel by viewModels()
    // This Lazy delegate is pre-initialized but not loaded until first accessed.
    private val viewModel: EditStateViewModel by activityViewModels()

    /**
     * Built with the fragment instance and given this as listener, so item taps arrive in
     * onPatternClick.
     */
    val adapter = PatternAdapter(this)
    private val unlockObserver = UnlockedPatternsObserver(this)

    // This is where the inflation of the default layout occurs.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent and not attached; the returned root is attached by the
        // fragment manager.
        val view = layoutInflater.inflate(R.layout.history_list, null, false)
        // the four guidelines and the list are required; the first missing one is reported by its id
        var missingId = 2131362263
        if (ChildViewFinder.findChild(2131362263, view) as Guideline? != null) {
            missingId = 2131362264
            if (ChildViewFinder.findChild(2131362264, view) as Guideline? != null) {
                missingId = 2131362265
                if (ChildViewFinder.findChild(2131362265, view) as Guideline? != null) {
                    missingId = 2131362266
                    if (ChildViewFinder.findChild(2131362266, view) as Guideline? != null) {
                        missingId = 2131362790
                        // The RecyclerView is the last check, so missingId already names it if
                        // this lookup returns null.
                        val recyclerView = ChildViewFinder.findChild(2131362790, view) as RecyclerView?
                        if (recyclerView != null) {
                            // The root is cast unchecked; a root of another type fails here with a
                            // ClassCastException rather than the missing-view message.
                            val root = view as ConstraintLayout
                            binding = HistoryListBinding(root, recyclerView)
                            return binding.root
                        }
                    }
                }
            }
        }
        // Example: if the first guideline is found but the second is not, missingId still holds
        // 2131362264, and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Re-read on every view creation, so the list matches stored content even when the
        // fragment-scoped view model outlives a rebuilt view.
        selectionViewModel.unlockedPatterns.value = ContentRepository.getIntegerList(requireContext(), "UNLOCKED_PATTERNS")
        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed and starts
        // again on the next onViewCreated.
        selectionViewModel.patternItems.observe(viewLifecycleOwner, unlockObserver)

        binding.recyclerView.apply {
            adapter = this@PatternsFragment.adapter
            // A span count of 1 gives a single column.
            layoutManager = GridLayoutManager(requireContext(), 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any pattern tap changes the edit state.
        viewModel.saveSnapshot()
    }

    override fun onPatternClick(position: Int) {
        // The first entry is not a pattern; it only sets isVisible.
        if (position == 0) {
            viewModel.isVisible.value = true
        }
        else {
            // Later entries are shifted down by one: position 3 stores patternIndex 2, so pattern
            // indices start at 0 from the second entry.
            viewModel.patternIndex.value = position - 1
        }
    }
}
