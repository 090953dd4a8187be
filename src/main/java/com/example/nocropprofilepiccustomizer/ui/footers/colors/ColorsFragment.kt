/*
 * Footer panel that lists colour options in a one-column grid and acts on taps. When the view is
 * created, it loads the unlocked gradients and the saved custom colour into a fragment-scoped view
 * model and starts two observers. Taps are sorted by position. They either post to the
 * activity-scoped shared view model or open a colour-picker dialog. A snapshot of the shared state
 * is saved in onCreate, before any tap can change it.
 */
package com.example.nocropprofilepiccustomizer.ui.footers.colors

import base.BaseFooterFragment
import com.skydoves.colorpickerview.ColorPickerDialog.Builder as PickerDialogBuilder
import prefs.AppPreferences
import flag.ColorFlagView
import com.skydoves.colorpickerview.flag.FlagMode as FlagVisibility
import repository.ContentRepository
import colorpicker.ColorAdapter
import app.binding.RecyclerPanelBinding
import app.ui.observers.EditStateViewModel
import app.ui.observers.FragmentObserver
import palette.ColorsViewModel
import palette.DismissClickListener
import palette.PositiveClickListener
import palette.UnlockedObserver

import com.example.nocropprofilepiccustomizer.R

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import android.util.TypedValue

/**
 * The adapter is built with this fragment as its listener, so row taps come back to onColorClick.
 */
class ColorsFragment : BaseFooterFragment(), ColorAdapter.ColorSelectionListener {
    override fun onColorClick(pos: Int) {
        // Position 0 sets no background and position 1 opens the color picker. Any other
        // position is a colour background.
        when (pos) {
            0 -> sharedViewModel.isVisible.postValue(true)

            1 -> {

                // The dialog theme follows the useDarkTheme flag of colorsViewModel.
                val dialog = if (colorsViewModel.useDarkTheme) PickerDialogBuilder(requireContext(), R.style.AlertDialogDark)
                else PickerDialogBuilder(requireContext(), R.style.AlertDialogLight)

                dialog.setTitle(getString(R.string.pick_color))
                dialog.setPositiveButton(getString(R.string.color_wheel), PositiveClickListener(this))

                dialog.setNegativeButton(getString(R.string.cancel), DismissClickListener())

                dialog.attachAlphaSlideBar(true)

                // Converts 10 dp to pixels with the screen density, e.g. density 2.0 gives 20 px.
                dialog.setBottomSpace(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, dialog.context.resources.displayMetrics).toInt())
                // Only the alpha slider is attached; the brightness slider is not.
                dialog.attachBrightnessSlideBar(false)



                val flagView = ColorFlagView(requireContext())
                flagView.flagMode = FlagVisibility.ALWAYS
                flagView.isFlipAble = true

                // Inflate the flag layout into the flag view and size it to its content
                val flagLayout = LayoutInflater.from(flagView.context).inflate(R.layout.flag_layout, flagView)
                // -2 is WRAP_CONTENT for both width and height.
                flagLayout.layoutParams = RelativeLayout.LayoutParams(-2, -2)
                // A spec of size 0 and mode 0 is UNSPECIFIED, so the layout measures to its
                // natural size. It is then laid out at the origin with that size.
                flagLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
                flagLayout.layout(0, 0, flagLayout.measuredWidth, flagLayout.measuredHeight)
                // The inflate call above attached the layout to flagView, so the image can be
                // found inside it.
                flagView.colorImage = flagView.findViewById<AppCompatImageView>(R.id.flag_image)
                flagView.setFlagMode(FlagVisibility.ALWAYS)



                // The flag must be set before create(), which builds the AlertDialog that is shown
                // next.
                dialog.colorPickerView.setFlagView(flagView)
                val dialogAlert = dialog.create()

                dialogAlert.show()
            }
            else -> {
                // Slots 0 and 1 are fixed actions, so the colour backgrounds start at slot 2 (the
                // custom colour, then the gradients), e.g. pos 5 selects background index 3.
                sharedViewModel.colorIndex.postValue(pos - 2)
                sharedViewModel.isBusy.postValue(true)
            }
        }
    }

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RecyclerPanelBinding
    /**
     * Activity-scoped, so other fragments of the same activity share this state; colorsViewModel
     * belongs to this fragment only.
     */
    private val sharedViewModel: EditStateViewModel by activityViewModels()

    val colorsViewModel: ColorsViewModel by viewModels()

    val adapter = ColorAdapter(this)
    private val unlockedObserver = UnlockedObserver(this)
    private val colorObserver = FragmentObserver(this, 1)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own inflater and does not attach to container; the host adds the
        // returned root.
        binding = RecyclerPanelBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedViewModel.saveSnapshot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        colorsViewModel.unlockedGradients.value = ContentRepository.getIntegerList(requireContext(),
            "UNLOCKED_GRADIENTS"
        )
        // Both observers use viewLifecycleOwner, so they stop receiving updates when the view is
        // destroyed.
        colorsViewModel.unlockedState.observe(viewLifecycleOwner,unlockedObserver)
        colorsViewModel.colorChanges.observe(viewLifecycleOwner, colorObserver)
        // "#ffffff" serves both when the key is absent and when the stored value is null.
        // Color.parseColor throws IllegalArgumentException on a malformed string.
        colorsViewModel.customColor.value = Color.parseColor(AppPreferences.preferences.getString(
            "CUSTOM_COLOR", "#ffffff") ?: "#ffffff")

        binding.recyclerView.adapter = adapter
        // A span count of 1 gives a single column.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
    }
}
