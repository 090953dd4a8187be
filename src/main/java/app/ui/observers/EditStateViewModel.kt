package app.ui.observers

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.stickers.ImageSticker
import app.stickers.StickerItem
import app.utils.CropModeUtils.CropMode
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
     * Only these four fields are compared, so other differences in the image data do not count as
     * changes.
     */
    fun hasChanges(): Boolean = saved.hasEdits ||
        current.aspect != saved.aspect ||
        current.scale != saved.scale ||
        current.rotate != saved.rotate ||
        current.flip != saved.flip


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
    val showSave = MutableLiveData<Boolean>()

    // Sticker list
    val stickerList: ArrayList<Any> = arrayListOf()
    val stickerSource: ArrayList<Any> = arrayListOf()
    val stickersEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    @get:JvmName("getUndo") val undo = MutableLiveData<Any>()
    @get:JvmName("getRedo") val redo = MutableLiveData<Any>()
    val showHeader: MutableLiveData<Boolean> = MutableLiveData(false)

    var freeTrialBitmap: Bitmap? = null
    var hasStickersChanged: Boolean = false

    /** Replaces the sticker list with copies of the source stickers. */
    fun copyStickersFromSource() {
        // Set even when the source is empty or unchanged.
        hasStickersChanged = true
        val list = stickerList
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
