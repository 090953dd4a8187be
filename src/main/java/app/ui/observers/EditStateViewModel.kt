package app.ui.observers

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.stickers.StickerItem
import sticker.ImageSticker
import utils.CropModeUtils.CropMode
import media.editor.FilterList
import media.editor.PreviewImageData

/**
 * State of the edit screen: current and saved image data, footer state, LiveData and sticker lists.
 */
class EditStateViewModel : ViewModel() {

    var current = PreviewImageData()
    var saved = PreviewImageData()
    /**
     * This flag is separate from saved.hasEdits, which is the one hasChanges reads.
     */
    var hasEdits: Boolean = false

    /**
     * Only the aspect, scale, rotation and flips are compared, so other differences in the image
     * data do not count as changes.
     */
    fun hasChanges(): Boolean = saved.hasEdits() ||
        current.aspect != saved.aspect ||
        current.mediaTransformation.scale != saved.mediaTransformation.scale ||
        current.mediaTransformation.rotation != saved.mediaTransformation.rotation ||
        current.mediaTransformation.isFlippedX != saved.mediaTransformation.isFlippedX ||
        current.mediaTransformation.isFlippedY != saved.mediaTransformation.isFlippedY


    fun saveSnapshot() {
        Log.d("ImageDataTest", "save: $current")
        // The load request restores current from this snapshot, so what is stored here is what a
        // load brings back.
        saved = current.copy()
    }

    // LiveData fields
    val footerOption = MutableLiveData(CropMode.ALL_OPTIONS)
    /**
     * An alias of footerOption; both names return the same LiveData instance.
     */
    val footerState: MutableLiveData<CropMode> get() = footerOption
    val flipModeLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val rotateModeLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val loadImageLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val fitImageLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val aspect: MutableLiveData<String> = MutableLiveData()
    val scale: MutableLiveData<Float> = MutableLiveData()
    val saving: MutableLiveData<Boolean> = MutableLiveData()
    val savingState: MutableLiveData<Boolean> = MutableLiveData()
    val patternIndex = MutableLiveData<Int>()
    val colorIndex = MutableLiveData<Int>()
    val textureIndex = MutableLiveData<Int>()
    val backgroundOption = MutableLiveData<FilterList>()
    val showFit = MutableLiveData<Boolean>()
    /** Set by a tool on each pick. */
    val isBusy = MutableLiveData<Boolean>()
    /** Set by the "none" entries of the colour, pattern and texture tools: no background. */
    val isVisible = MutableLiveData<Boolean>()
    /** True asks for a pixelated background. */
    val isLoading = MutableLiveData<Boolean>()
    /** The sticker (image or text) to add to the edit screen. */
    val selectedSticker = MutableLiveData<Any?>()
    /** True while the fit tool is open. */
    val closeParentMenuEvent = MutableLiveData<Boolean>()
    val showSave = MutableLiveData<Boolean>()

    // Sticker list
    val stickers: ArrayList<Any> = arrayListOf()
    val stickerSource: ArrayList<Any> = arrayListOf()
    val stickersEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    @get:JvmName("getUndo") val undoEvent = MutableLiveData<Any?>()
    @get:JvmName("getRedo") val redoEvent = MutableLiveData<Any?>()
    val showHeader: MutableLiveData<Boolean> = MutableLiveData(false)

    // The edit screen's state
    /** True asks the edit screen to open the image picker. */
    val showImagePicker = MutableLiveData<Boolean>()
    val isPhotoEdited = MutableLiveData<Boolean>()
    val isLightedImage = MutableLiveData<Boolean>()
    val previewViewWidth = MutableLiveData<Int>()
    val previewViewHeight = MutableLiveData<Int>()
    val previewViewTranslationX = MutableLiveData<Float>()
    val previewViewTranslationY = MutableLiveData<Float>()
    val isZooming = MutableLiveData<Boolean>()
    val bitmap = MutableLiveData<Bitmap?>()
    val translationXLiveData = MutableLiveData<Float>()
    val translationYLiveData = MutableLiveData<Float>()
    val scaleLiveData = MutableLiveData<Float>()
    val isBaseImage = MutableLiveData<Boolean>()
    var isStartUpPhase = false
    val isShowComparisonButton = MutableLiveData<Boolean>()
    val newFlags = Flags()
    val activeOptionIconRes = MutableLiveData<Int>()
    val shouldShowActiveBottomNavChip = MutableLiveData<Boolean>()
    val selectedObject = MutableLiveData<Any?>()
    /** The added stickers, in the order they were last selected: an alias of stickerSource. */
    val selectedStickerObjects: MutableList<Any> get() = stickerSource
    var isShowImageFlippingControls = false
    /** Set while the text tool is open: an alias of isShowImageFlippingControls, so a text sticker selected then is published. */
    var isDirty by this::isShowImageFlippingControls
    /** Set while the text tool is open. */
    val isRefreshing = MutableLiveData<Boolean>()
    /** A text sticker whose colour and typeface the text tool takes over. */
    val isLocked = MutableLiveData<ImageSticker>()
    val translation = Translation()
    /** The selected main tab: an alias of footerOption. */
    val mainTabSelected: MutableLiveData<CropMode> get() = footerOption
    var isShowOptionsLayoutBar = false
    val appliedStickerObjects: MutableList<Any> = mutableListOf()

    /** The main bar is the tool list itself. */
    fun getIsMainBarSelected(): Boolean = mainTabSelected.value == CropMode.ALL_OPTIONS

    class Flags {
        val imageTransform = Flag()
    }

    class Flag {
        var enabled = false
    }

    /** The preview's pan and zoom; reset puts it back at the original zoom, unmoved. */
    inner class Translation {
        val zoom_controller = ZoomController()

        fun reset() {
            translationXLiveData.value = 0f
            translationYLiveData.value = 0f
            scaleLiveData.value = zoom_controller.original_zoom
        }
    }

    class ZoomController {
        var original_zoom = 1f
    }

    var freeTrialBitmap: Bitmap? = null
    var stickersModified: Boolean = false

    /** True asks the edit screen to show its header again. */
    val headerRequest = MutableLiveData<Boolean>()

    /** Set when a pending action is confirmed. */
    val actionConfirmed = MutableLiveData<Boolean>()

    /** Replaces the sticker list with copies of the source stickers. */
    fun copyStickersFromSource() {
        // Set even when the source is empty or unchanged.
        stickersModified = true
        val list = stickers
        // Clearing first means the list ends up holding only copies from stickerSource, and
        // earlier entries are dropped.
        list.clear()
        for (item in stickerSource) {
            val copy: Any = when (item) {
                is StickerItem -> item.copy()
                is ImageSticker -> item.copy()
                else -> continue
            }
            list.add(copy)
        }
    }

}
