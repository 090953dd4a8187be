/*
 * Builds the splash screen by hand: onCreateView inflates a layout by resource ID, requires every
 * guideline and image child to be present, and wraps the images and the Lottie view in an
 * AnimatedIconsBinding. onViewCreated then sets a tinted airplane drawable and swaps in crop-mode
 * corner icons when CropModeUtils reports them on. It also attaches a one-shot pre-draw action to
 * the top-left corner icon. Any emission from the SplashViewModel state closes the screen by
 * finishing the host activity.
 */
package com.example.nocropprofilepiccustomizer.ui.splash

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import base.AFragment as BaseFragment
import app.binding.AnimatedIconsBinding
import com.airbnb.lottie.LottieAnimationView
import com.example.nocropprofilepiccustomizer.R
import androidx.core.content.ContextCompat as ContextResources
import predraw.CornerIconsPreDrawAction
import splashmodel.SplashViewModel
import utils.CropModeUtils
import androidx.core.view.OneShotPreDrawListener as PreDrawHook
import views.ViewFinder

class SplashScreenFragment  : BaseFragment() {

    /**
     * Set in onCreateView and read only through safe calls, so any step in onViewCreated does
     * nothing if the binding is null.
     */
    private var binding: AnimatedIconsBinding? = null

    private val viewModel: SplashViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with no parent and attachToRoot false, so the returned root goes to the
        // fragment unattached.
        val view = layoutInflater.inflate(2131558703, null, false)

        // Every required child view must be present, otherwise inflation fails with its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The guidelines are only checked for presence and not kept; a missing one throws through
        // missingView, just like the kept views.
        ViewFinder.findChild(2131362243, view) as Guideline? ?: missingView(2131362243)
        ViewFinder.findChild(2131362262, view) as Guideline? ?: missingView(2131362262)
        ViewFinder.findChild(2131362267, view) as Guideline? ?: missingView(2131362267)
        ViewFinder.findChild(2131362268, view) as Guideline? ?: missingView(2131362268)
        ViewFinder.findChild(2131362269, view) as Guideline? ?: missingView(2131362269)
        ViewFinder.findChild(2131362270, view) as Guideline? ?: missingView(2131362270)
        ViewFinder.findChild(2131362272, view) as Guideline? ?: missingView(2131362272)
        ViewFinder.findChild(2131362276, view) as Guideline? ?: missingView(2131362276)
        val firstImageView = ViewFinder.findChild(2131362325, view) as ImageView? ?: missingView(2131362325)
        val secondImageView = ViewFinder.findChild(2131362326, view) as ImageView? ?: missingView(2131362326)
        val thirdImageView = ViewFinder.findChild(2131362329, view) as ImageView? ?: missingView(2131362329)
        val animationView = ViewFinder.findChild(2131362410, view) as LottieAnimationView?
            ?: missingView(2131362410)

        // Assumes the inflated root is a ConstraintLayout; any other root type fails this cast
        // with a ClassCastException.
        val layout = view as ConstraintLayout
        binding = AnimatedIconsBinding(layout, firstImageView, secondImageView, thirdImageView, animationView)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isCornerIconsOn = CropModeUtils.activateCornerIcons(requireContext())

        // getDrawable can return null, so the tint and the later setImageDrawable are skipped or
        // pass null in that case.
        val drawable: Drawable? = ContextResources.getDrawable(requireContext(), R.drawable.air_plane_svg)
        drawable?.setTint(ContextResources.getColor(requireContext(), R.color.material_dynamic_primary10))

        binding?.thirdImage?.setImageDrawable(drawable)
        // The corner icons are replaced only when corner icons are on; otherwise the images from
        // the layout stay.
        if (isCornerIconsOn) {
            binding?.imgViewCornerTopLeft?.setImageResource(R.drawable.vt_crop_backthird)
            binding?.firstImage?.setImageResource(R.drawable.vt_crop_frontfirst)
        }

        // The emitted value is ignored: any change to state, including the current value delivered
        // on observe, finishes the activity.
        viewModel.state.observe(viewLifecycleOwner) { closeScreen() }

        binding?.let {
            val cornerTopLeft: ImageView = it.imgViewCornerTopLeft
            // OneShotPreDrawListener runs the action once, just before the corner view's next
            // draw, and then removes itself, so the action sees laid-out sizes. It receives the
            // view, the binding and this fragment.
            PreDrawHook.add(cornerTopLeft, CornerIconsPreDrawAction(cornerTopLeft, it, this))
        }
    }

    /**
     * Does nothing when the fragment has no attached activity, since activity is then null.
     */
    override fun closeScreen() {
        activity?.finish()
    }
}
