/*
 * Runs the photo edit screen: a preview image view and a sticker layer are kept in step with edit
 * state shared through an activity-scoped view model, mostly by LiveData observers wired in
 * onViewCreated. The footer's NavController reports destination changes, which set the header
 * title, animate the header and reset state for one destination. Sticker callbacks keep the view
 * model's sticker list ordered with the most recently selected entry last. Binding must be
 * inflated in onCreateView before any observer or click handler touches it. The picker result
 * raises pendingInterstitialAd, which onResume or proceed later consumes. For a save,
 * fitImageToScreen enlarges the preview by a factor, and setPreviewSize divides by that same
 * factor to undo it.
 */
package com.example.nocropprofilepiccustomizer.ui.edit

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.allViews
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import app.ui.observers.AspectChangeListener
import app.ui.observers.BackPressAction
import app.ui.observers.ColorLambda
import app.ui.observers.EditDataObserver
import app.ui.observers.FlipBlurObserver
import app.ui.observers.FooterObserver
import app.ui.observers.FragmentObserver
import app.ui.observers.ImageLoadObserver
import app.ui.observers.NavigateBackAction
import app.core.DispatchAction
import app.core.DispatchFunction
import app.ui.observers.PermissionLambda
import app.ui.observers.PickerLambda
import app.ui.observers.RotateObserver
import app.binding.MainBinding as EditScreenFragmentLayoutBinding
import app.ui.observers.EditStateViewModel as EditScreenViewModel
import app.ui.observers.EditorViewModel as EditScreenFragmentHeaderViewModel
import base.AFragment
import com.example.nocropprofilepiccustomizer.customComponents.PreviewImageView
import com.zipoapps.premiumhelper.Premium
import com.zipoapps.premiumhelper.PremiumHelper
import extensions.AdCallback
import extensions.InterstitialCallbackAdapter
import extensions.setSafeOnClickListener
import kotlinx.coroutines.launch
import media.editor.ContentBackground
import stickercontrol.TouchController
import stickerdata.StickerData
import stickerviews.StickerImage
import stickerviews.StickerText
import timber.log.Timber
import utils.CropModeUtils
import kotlin.math.sqrt

/**
 * Acts as sticker listener, navigation listener and preview listener; it registers itself for each
 * in onViewCreated or onResume.
 */
class EditScreenFragment :
    AFragment(),
    TouchController.StickerListener,
    NavController.OnDestinationChangedListener,
    PreviewImageView.PreviewImageViewListener {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EditScreenFragmentLayoutBinding
    /**
     * Tracks which control set is visible. Only showEditingControls and hideEditingControls change
     * it, and callers check it so they only toggle when the state actually differs.
     */
    private var isEditingControlsShown = false

    /**
     * Raised after every picker result, including a cancelled pick. Whichever of onResume or
     * proceed runs first clears it before showing the happy moment, so one pick shows it at most
     * once.
     */
    var pendingInterstitialAd = false
    /**
     * Registered in onCreate, so launching it through stateObserver is only possible once the
     * fragment has been created.
     */
    private lateinit var imagePickerLauncher: ActivityResultLauncher<String>

    /** Asks for the storage permission; a grant lets the pending save go ahead. */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) saveViewModel().canSave.value = true
        }

    /**
     * Scoped to this fragment, so header state is dropped with it.
     */
    val headerViewModel: EditScreenFragmentHeaderViewModel by viewModels()
    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that activity
     * and outlives this fragment's view.
     */
    val editViewModel: EditScreenViewModel by activityViewModels()

    /**
     * Launches the content picker for any image MIME type when showImagePicker turns true; false
     * and null do nothing. It is kept in a field so each rerun of repeatOnLifecycle passes the
     * same instance, and LiveData ignores an observer already added with the same owner.
     */
    private val stateObserver = Observer<Boolean> { show ->
        if (show == true) imagePickerLauncher.launch("image/*")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                BackPressAction(this@EditScreenFragment)()
            }
        }
        // Tying the callback to this fragment's lifecycle makes it active only while the fragment
        // is at least STARTED and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        // The picked image (none if the pick was cancelled) becomes the current image and the
        // preview's, and a flag is raised. The fragment resumes after the picker closes, so onResume
        // sees the flag and acts on it there.
        imagePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { editViewModel.current.uri = it; binding.mainImage.submit(editViewModel.current, true) }
            pendingInterstitialAd = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself;
        // state must be set before layout expressions can read header fields.
        binding = DataBindingUtil.inflate(inflater, 2131558701, container, false)
        binding.state = headerViewModel

        return binding.root
    }

    override fun onPause() {
        // Removed here and added again in onResume, so destination changes are handled only while
        // resumed and the listener is never registered twice.
        binding.navigationFragmentEditFooter.findNavController().removeOnDestinationChangedListener(
            this
        )
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.navigationFragmentEditFooter.findNavController().addOnDestinationChangedListener(this)
        // The preview's zoom callbacks reach onZoomChanged from here on.
        binding.mainImage.setListener(this)
        if (pendingInterstitialAd) {
            // Cleared before showing, so a later resume cannot show the happy moment again for the
            // same pick.
            pendingInterstitialAd = false
            val activity = activity
            if (activity != null) {
                PremiumHelper.getInstance().showHappyMoment(activity as AppCompatActivity, -1, 555, null)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The block reruns each time the view lifecycle re-enters STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                editViewModel.showImagePicker.observe(viewLifecycleOwner, stateObserver)
            }
        }

        val initialState = editViewModel.current
        // The preview starts from the shared current state, so a recreated view shows the edits
        // already made.
        binding.mainImage.submit(initialState, true)

        // If the preview has no thumbnail LiveData, nothing is observed; otherwise each non-null
        // bitmap becomes the zoom source.
        binding.mainImage.getOriginalBitmapThumbnail()?.observe(viewLifecycleOwner) { bitmap ->
            bitmap?.let {
                binding.mainImage.setZoomDataSource { bitmap }
            }
        }

        binding.stickerHolderView.setListener(this)
        // Most LiveData are bridged through LiveDataObserver, which hands every emitted value,
        // null included, to the given handler function.
        editViewModel.footerOption.observe(viewLifecycleOwner, FooterObserver(this))
        editViewModel.aspect.observe(viewLifecycleOwner, LiveDataObserver(AspectChangeListener(this)))
        editViewModel.flipModeLiveData.observe(viewLifecycleOwner, LiveDataObserver(FlipBlurObserver(this, 0)))
        editViewModel.rotateModeLiveData.observe(viewLifecycleOwner, LiveDataObserver(RotateObserver(this, 0)))
        editViewModel.loadImageLiveData.observe(viewLifecycleOwner, LiveDataObserver(ImageLoadObserver(this, 0)))
        editViewModel.scale.observe(viewLifecycleOwner, LiveDataObserver(FlipBlurObserver(this, 1)))
        editViewModel.isLoading.observe(viewLifecycleOwner, LiveDataObserver(RotateObserver(this, 1)))
        editViewModel.patternIndex.observe(viewLifecycleOwner, LiveDataObserver(ImageLoadObserver(this, 1)))
        editViewModel.colorIndex.observe(viewLifecycleOwner, LiveDataObserver(PickerLambda(this, 0)))
        editViewModel.textureIndex.observe(viewLifecycleOwner, LiveDataObserver(PickerLambda(this, 2)))
        editViewModel.backgroundOption.observe(viewLifecycleOwner, LiveDataObserver(ColorLambda(this, 0)))
        // The emitted value is ignored: any change resets the preview to a new ContentBackground
        // and republishes whether the photo counts as edited.
        editViewModel.isVisible.observe(viewLifecycleOwner) {
            binding.mainImage.setContentBackground(ContentBackground())
            onEditChanged(this)
        }
        // stickersEnabled has two observers, and both run on each change.
        editViewModel.stickersEnabled.observe(viewLifecycleOwner, LiveDataObserver(ColorLambda(this, 1)))
        editViewModel.stickersEnabled.observe(viewLifecycleOwner, LiveDataObserver(PickerLambda(this, 1)))
        editViewModel.selectedSticker.observe(viewLifecycleOwner, EditDataObserver(this, 0))
        // A sticker restyled by the text tool comes back through undoEvent and is redrawn.
        editViewModel.undoEvent.observe(viewLifecycleOwner, EditDataObserver(this, 0))
        binding.mainImage.getOriginalBitmapThumbnail()?.observe(viewLifecycleOwner, FragmentObserver(this, 0))
        editViewModel.headerRequest.observe(viewLifecycleOwner, LiveDataObserver(DispatchFunction(this, 7)))
        // White is only the starting tint; isLightedImage replaces it from then on.
        binding.fragmentContainer.setColorFilter(Color.WHITE)

        // Copies the edited flag into header state, where the layout binding can read it.
        editViewModel.isPhotoEdited.observe(viewLifecycleOwner) { booleanIsEdited ->
            headerViewModel.editState.set(booleanIsEdited)
        }

        editViewModel.isLightedImage.observe(viewLifecycleOwner) { isLighted: Boolean? ->
            if (isLighted == true) binding.fragmentContainer.setColorFilter(Color.BLACK) else binding.fragmentContainer.setColorFilter(
                Color.WHITE
            )
        }

        editViewModel.previewViewWidth.observe(viewLifecycleOwner) { newWidth: Int? ->
            binding.mainImage.setNewWidth(newWidth!!)
            binding.mainImage.submitFreshState(binding.mainImage.current)
        }

        editViewModel.isZooming.observe(viewLifecycleOwner) { isZooming: Boolean? ->
            binding.mainImage.setZooming(isZooming!!)
        }

        editViewModel.previewViewHeight.observe(viewLifecycleOwner) { newHeight: Int? ->
            binding.mainImage.setNewHeight(newHeight!!)
            binding.mainImage.submitFreshState(binding.mainImage.current)
        }

        editViewModel.previewViewTranslationX.observe(viewLifecycleOwner) { translationX: Float? ->
            binding.mainImage.setTranslationX(translationX!!)
            binding.mainImage.submitFreshState(binding.mainImage.current)
        }

        editViewModel.previewViewTranslationY.observe(viewLifecycleOwner) { translationY: Float? ->
            binding.mainImage.setTranslationY(translationY!!)
            binding.mainImage.submitFreshState(binding.mainImage.current)
        }

        editViewModel.bitmap.observe(viewLifecycleOwner) {
            // Only the emission matters: any bitmap value, null included, switches the preview to
            // CENTER_CROP.
            binding.mainImage.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        editViewModel.translationXLiveData.observe(viewLifecycleOwner) { translationX: Float? ->
            binding.mainImage.translationX = translationX?.toFloat() ?: 0.0f
        }

        editViewModel.translationYLiveData.observe(viewLifecycleOwner) { translationY: Float? ->
            binding.mainImage.translationY = translationY?.toFloat() ?: 0.0f
        }

        editViewModel.scaleLiveData.observe(viewLifecycleOwner) { newScale: Float? ->
            binding.mainImage.setNewScale(newScale?.toFloat() ?: 1.0f)
        }

        editViewModel.isBaseImage.observe(viewLifecycleOwner) { isBaseImage: Boolean? ->
            if (!editViewModel.isStartUpPhase) binding.mainImage.setIsBaseImage(isBaseImage == true)
            binding.mainImage.submitFreshState(binding.mainImage.current)
            binding.stickerHolderView.isShowAllStickersOnAllTabs = isBaseImage != true
        }

        editViewModel.isShowComparisonButton.observe(viewLifecycleOwner) { showBothImagesSideBySide: Boolean? ->
            binding.mainImage.isShowComparisonButton = showBothImagesSideBySide == true
            editViewModel.newFlags.imageTransform.enabled = showBothImagesSideBySide == true
            binding.mainImage.submitFreshState(binding.mainImage.current)
        }

        binding.backButton.setSafeOnClickListener { NavigateBackAction(this, binding)() }
        // Saving enlarges the preview to the picture's size, writes it out and restores the size.
        binding.saveSticker.setSafeOnClickListener { PermissionLambda(this, 1)() }
        binding.shareButton.setSafeOnClickListener { DispatchAction(this, 2)() }
        binding.mainStateUi.setSafeOnClickListener { showEditingControls() }
        binding.optionsControllerUi.setSafeOnClickListener { hideEditingControls() }
        binding.previewViewControllerUi.setSafeOnClickListener {
            // Resubmits the shared current state before hiding the controls, so the preview
            // matches the view model again.
            binding.mainImage.submit(editViewModel.current, true)
            hideEditingControls()
        }
        // Tapping the sticker controls acts like a deselect: it clears the selection and hides
        // both control buttons.
        binding.stickerControls.setSafeOnClickListener { onStickerDeselected(null) }
        binding.imageControls.setSafeOnClickListener {
            binding.imageControls.visibility = View.GONE
        }

        // A null icon leaves the previous image in place.
        editViewModel.activeOptionIconRes.observe(viewLifecycleOwner, Observer { newIconRes: Int? ->
            if (newIconRes != null) binding.fragmentContainer.setImageResource(newIconRes)
        })

        editViewModel.shouldShowActiveBottomNavChip.observe(viewLifecycleOwner) { shouldShow: Boolean? ->
            binding.activeBottomNavChip.visibility =
                if (shouldShow != true) View.GONE else View.VISIBLE
        }

        // mutate gives each drawable its own state, so the colour filters below do not tint other
        // users of the same resources.
        val drawable = ContextCompat.getDrawable(requireContext(), 2131231017)?.mutate()
        val alphaDrawable = ContextCompat.getDrawable(requireContext(), 2131231020)?.mutate()
        val backgroundDrawable = ContextCompat.getDrawable(requireContext(), 2131231014)?.mutate()

        // The two theme branches swap the same two colours: the icon and alpha drawables get one
        // and the background gets the other.
        if (CropModeUtils.isDarkTheme(requireContext())) {
            alphaDrawable?.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), 2131099690),
                    PorterDuff.Mode.SRC_ATOP,
                )
            backgroundDrawable?.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), 2131099689),
                    PorterDuff.Mode.SRC_ATOP,
                )
            drawable?.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), 2131099690),
                    PorterDuff.Mode.SRC_ATOP,
                )
        } else {
            alphaDrawable?.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), 2131099689),
                    PorterDuff.Mode.SRC_ATOP,
                )
            backgroundDrawable?.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), 2131099690),
                    PorterDuff.Mode.SRC_ATOP,
                )
            drawable?.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), 2131099689),
                    PorterDuff.Mode.SRC_ATOP,
                )
        }
        // The same background drawable instance goes on both buttons, so they share its tint.
        binding.stickerControls.background = backgroundDrawable
        binding.stickerControls.setImageDrawable(drawable)
        binding.imageControls.background = backgroundDrawable
        binding.imageControls.setImageDrawable(alphaDrawable)
    }

    override fun onBackPressed() {
        Log.v("BACK_TEST", "EditScreenFragment override onBackPressed")
        Log.v("ON_BACK", "isPhotoEdited: " + editViewModel.current.isEdited)
        // An edited photo or a finished save navigates at once. Otherwise, users without an active
        // purchase see an interstitial first, and navigation happens in its completion callback. A
        // failed navigate is logged rather than rethrown.
        if (editViewModel.current.isEdited || editViewModel.current.show_completion_state) {
            try {
                val navcontroller = getNavController()
                navcontroller.navigate(2131361865, Bundle())
            } catch (e: Exception) {
                Log.e("EditScreenFragment", e.message, e)
            }
        } else {
            val activity = requireActivity()
            val callback = object : AdCallback {
                override fun onComplete() {
                    try {
                        val navcontroller = getNavController()
                        navcontroller.navigate(2131361865, Bundle())
                    } catch (e: Exception) {
                        Log.e("EditScreenFragment", e.message, e)
                    }
                }
            }
            Timber.d("InterstitialAd: showInterstitialAdWithCallback(): Activity=%s", activity.javaClass.simpleName)
            if (!Premium.hasActivePurchase()) {
                Premium.Ads.showInterstitialAd(activity, InterstitialCallbackAdapter(callback))
            } else {
                callback.onComplete()
            }
        }
    }

    /**
     * Moves need no handling here.
     */
    override fun onStickerMoved(sticker: View?) {
    }

    override fun onStickerDeselected(sticker: View?) {
        // postValue applies on the main thread later, so selectedObject is not yet null when this
        // method returns.
        editViewModel.selectedObject.postValue(null)
        binding.stickerControls?.visibility = View.GONE
        binding.imageControls?.visibility = View.GONE
    }

    override fun onStickerSelected(sticker: View?) {
        Log.d("SaveLoadState", "onStickerSelected, $isEditingControlsShown")
        if (!isEditingControlsShown) showEditingControls()
        binding.stickerControls?.visibility = View.VISIBLE

        // The selected sticker's data is moved to the end of selectedStickerObjects, matched by
        // idx among StickerData entries only. For example, selecting a from [a, b, c] gives [b, c,
        // a]. If no entry matches, the list is left as it is.
        when (sticker) {
            is StickerImage -> {
                val idx =
                    editViewModel.selectedStickerObjects.indexOfFirst {
                        it is StickerData && sticker.data.idx == it.idx
                    }
                if (idx == -1) return
                val data = editViewModel.selectedStickerObjects.removeAt(idx)
                editViewModel.selectedStickerObjects.add(data)
            }

            is StickerText -> {
                // Text stickers also get the image controls and become the selected object, but
                // only while image flipping controls are enabled.
                if (editViewModel.isShowImageFlippingControls) {
                    binding.imageControls?.visibility = View.VISIBLE
                    editViewModel.selectedObject.postValue(sticker.data)
                }

                val idx =
                    editViewModel.selectedStickerObjects.indexOfFirst {
                        it is StickerData && sticker.data.idx == it.idx
                    }
                if (idx == -1) return
                val data = editViewModel.selectedStickerObjects.removeAt(idx)
                editViewModel.selectedStickerObjects.add(data)
            }
        }
    }

    override fun onStickerRemoved(sticker: ConstraintLayout?) {
        when (sticker) {
            is StickerImage -> editViewModel.selectedStickerObjects.remove(sticker.data)
            is StickerText -> editViewModel.selectedStickerObjects.remove(sticker.data)
            else -> return
        }
    }

    override fun onZoomChanged(zoom: Float) {
        val isPhotoZooming = editViewModel.isZooming.value
        // Reacts only while zooming is true, and compares exact float equality. For example, if
        // original_zoom is 1.0, a zoom of 1.0 hides the controls and 1.2 shows them.
        if (isPhotoZooming == true) {
            if (zoom == editViewModel.translation.zoom_controller.original_zoom) {
                if (isEditingControlsShown) hideEditingControls()
            } else {
                if (!isEditingControlsShown) showEditingControls()
            }
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        Log.v(
            "DESTINATION_CHANGE",
            "-----------------\n" + controller + ", \n" + destination + "\n------------------",
        )
        // Reads the footer's NavController, the one this listener is registered on.
        val currentDestination = binding.navigationFragmentEditFooter.findNavController().currentDestination

        // Checked before the title switch, so this runs even for destinations that return early
        // below.
        if (currentDestination != null && currentDestination.id == 2131362172) {
            editViewModel.mainTabSelected.value = CropModeUtils.CropMode.ALL_OPTIONS
        }

        // Each known destination selects a title string. One destination skips the title and
        // instead shows the header, resets the translation and clears applied stickers. Unknown
        // destinations leave the title unchanged.
        val headerText = when (destination.id) {
            2131361995 -> 2132017294
            2131362003 -> {
                hideEditingControls()
                2132017295
            }
            2131362020 -> 2132017296
            2131362090 -> 2132017321
            2131362172 -> {
                showHeader()
                editViewModel.isShowOptionsLayoutBar = false
                editViewModel.translation.reset()
                editViewModel.appliedStickerObjects.clear()
                return
            }
            2131362214 -> 2132017391
            2131362218 -> 2132017392
            2131362741 -> 2132017601
            2131362929 -> 2132017724
            2131362958 -> 2132017731
            2131362977 -> 2132017738
            else -> return
        }
        updateHeaderText(getString(headerText))
    }

    /**
     * Exact inverse of hideEditingControls; together they are the only writers of the flag.
     */
    fun showEditingControls() {
        binding.mainStateUi.visibility = View.GONE
        binding.optionsControllerUi.visibility = View.VISIBLE
        binding.previewViewControllerUi.visibility = View.VISIBLE
        isEditingControlsShown = true
    }

    private fun hideEditingControls() {
        binding.mainStateUi.visibility = View.VISIBLE
        binding.optionsControllerUi.visibility = View.GONE
        binding.previewViewControllerUi.visibility = View.GONE
        isEditingControlsShown = false
    }

    /**
     * Shows the controls when the main bar is selected and hides them otherwise, toggling only on
     * a mismatch.
     */
    fun updateOptionsVisibility() {
        if (editViewModel.getIsMainBarSelected()) {
            if (!isEditingControlsShown) {
                showEditingControls()
            }
        } else {
            if (isEditingControlsShown) {
                hideEditingControls()
            }
        }
    }

    private fun updateHeaderText(newHeaderText: String) {
        Log.v("HEADER_TEST", "makeEditHeaderDisappear: $newHeaderText")
        // The first title change after showHeader fades the header out over 400 ms and lifts it by
        // half its width (a width of 1080 gives -540), setting the text when the animation ends.
        // Clearing the flag makes later calls set the text immediately until showHeader raises it
        // again.
        if (headerViewModel.isTimeToUpdate) {
            binding.header.animate().alpha(0f)
                .translationY(-binding.header.width.toFloat() / 2f).setDuration(400)
                .withEndAction {
                    binding.title.text = newHeaderText
                }.start()
            binding.backButton.animate()
                .withEndAction { showMainImage() }.alpha(0f).setDuration(300).start()
            // The save button's start action hides the main image, and the back button's end
            // action, 300 ms later, shows it again.
            binding.saveSticker.animate()
                .withStartAction { hideMainImage() }.alpha(0f).setDuration(300).start()
            headerViewModel.isTimeToUpdate = false
        } else {
            binding.title.text = newHeaderText
        }
    }

    fun hideMainImage() {
        binding.imageWithFrame.root.visibility = View.VISIBLE
        // INVISIBLE keeps the preview's layout space while the framed copy stands in for it.
        binding.mainImage.visibility = View.INVISIBLE
    }

    // Enlarges the preview and the sticker layer to 1.3x the bitmap size (capped by area) and scales the stickers with it.
    fun fitImageToScreen(onFitted: (Float, Float) -> Unit) {
        // The ratio is the view's height over its width. For a 1000x800 view, ratio is 0.8; a
        // bitmap 4000 wide gives 5200x4160, about 21.6 million pixels, which is kept. A bitmap
        // 6000 wide gives 7800x6240, about 48.7 million, so it is clamped to sqrt(25e6/0.8), about
        // 5590x4472.
        val ratio: Double = (binding.mainImage.getHeight().toDouble()) / binding.mainImage.getWidth()
        var newWidth: Double = ((binding.mainImage.bitmapWidthAndHeight.first as Number).toFloat() * 1.3f).toDouble()
        var newHeight = newWidth * ratio
        val maxArea = 25000000.0 // maximum pixels

        if (newWidth * newHeight > maxArea) {
            newWidth = sqrt(maxArea / ratio)
            newHeight = newWidth * ratio
        }

        binding.mainImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = newWidth.toInt()
            height = newHeight.toInt()
        }
        binding.stickerHolderView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = newWidth.toInt()
            height = newHeight.toInt()
        }

        // getWidth still returns the old width, because updateLayoutParams only requests a new
        // layout. In the example above, 5200/1000 gives 5.2 for both axes, since the aspect ratio
        // is kept.
        val newScale = (newWidth / binding.mainImage.getWidth()).toFloat()

        // allViews also yields the holder itself and non-sticker descendants, hence the type
        // filter. Translations are multiplied too, so stickers keep their relative position.
        for (sticker in binding.stickerHolderView.allViews) {
            if (sticker !is StickerImage && sticker !is StickerText) continue
            sticker.scaleX = sticker.scaleX * newScale
            sticker.scaleY = sticker.scaleY * newScale
            sticker.translationX = sticker.translationX * newScale
            sticker.translationY = sticker.translationY * newScale
        }

        // onFitted is delivered through the view's message queue rather than synchronously, and
        // receives the factor once per axis.
        binding.mainImage.post {
            onFitted(newScale, newScale)
        }
    }

    fun showMainImage() {
        binding.imageWithFrame.root.visibility = View.GONE
        binding.mainImage.visibility = View.VISIBLE
    }

    fun showHeader() {
        // Runs only after updateHeaderText has cleared the flag. It reverses that animation and
        // raises the flag again, so the next title change animates once more.
        if (!headerViewModel.isTimeToUpdate) {
            binding.header.animate().alpha(1f).translationY(0f).setDuration(400)
                .withStartAction { updateOptionsVisibility() }.start()
            binding.mainStateUi.visibility = View.VISIBLE
            binding.backButton.animate()
                .withStartAction { hideMainImage() }.alpha(1f).setDuration(300).start()
            binding.saveSticker.animate().withStartAction { showMainImage() }.alpha(1f).setDuration(300)
                .start()

            headerViewModel.isTimeToUpdate = true
        }
    }

    /**
     * Undoes fitImageToScreen when given the pre-save size and the same factors. With a factor of
     * 5.2, a sticker at scale 1.0 and translation 100 became 5.2 and 520, and returns to 1.0 and
     * 100.
     */
    fun setPreviewSize(
        width: Int,
        height: Int,
        scaleX: Float,
        scaleY: Float,
        onDone: () -> Unit,
    ) {
        binding.mainImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.width = width
            this.height = height
        }

        binding.stickerHolderView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.width = width
            this.height = height
        }

        for (sticker in binding.stickerHolderView.allViews) {
            if (sticker !is StickerImage && sticker !is StickerText) continue
            sticker.scaleX = sticker.scaleX / scaleX
            sticker.scaleY = sticker.scaleY / scaleY
            sticker.translationX = sticker.translationX / scaleX
            sticker.translationY = sticker.translationY / scaleY
        }
        binding.mainImage.post {
            onDone()
        }
    }

    fun editViewModel() = editViewModel

    /** The edit screen goes on with its own pending step. */
    fun controller() = this

    /** Shows the happy moment a pick left pending; throws while the screen has no activity. */
    fun proceed() {
        // The cast also throws ClassCastException if the host is not an AppCompatActivity.
        val activity = requireActivity() as AppCompatActivity
        if (pendingInterstitialAd) {
            pendingInterstitialAd = false
            PremiumHelper.getInstance().showHappyMoment(activity, -1, 555, null)
        }
    }

    /** The save's state lives with the header. */
    fun saveViewModel() = headerViewModel

    /** A sticker was added or changed, so the stickers no longer match the saved ones. */
    fun onStickerChanged() {
        editViewModel.stickersModified = true
    }

    companion object {
        /** An edit was applied to the image: the header shows whether the photo now counts as edited. */
        @JvmStatic
        fun onEditChanged(fragment: EditScreenFragment) {
            // Sets value directly, so this must be called on the main thread.
            fragment.editViewModel.isPhotoEdited.value = fragment.editViewModel.current.isEdited
        }

        /** The image is saved: the edit screen is complete and offers to share it. */
        @JvmStatic
        fun onImageSaved(fragment: EditScreenFragment) {
            // Once the completion state is set, onBackPressed navigates without the interstitial.
            fragment.editViewModel.current.show_completion_state = true
            fragment.binding.shareButton.visibility = View.VISIBLE
        }

        /** Gives the preview back the size it had before a save enlarged it by (x, y). */
        @JvmStatic
        fun restoreAfterSave(fragment: EditScreenFragment, width: Int, height: Int, x: Float, y: Float, onDone: () -> Unit) =
            fragment.setPreviewSize(width, height, x, y, onDone)
    }

    /** Lets a function of the value observe a LiveData. */
    class LiveDataObserver<T>(private val onChange: (T) -> Any?) : Observer<T> {
        override fun onChanged(value: T) {
            // The handler's return value is discarded.
            onChange(value)
        }
    }
}
