package app.ui.observers

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.stickers.StickerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import sticker.ImageSticker
import utils.CropModeUtils
import java.util.UUID

class EditorViewModel(val app: Application) : AndroidViewModel(app) {

    @JvmField
    var isReady = true
    val savingState = MutableLiveData(false)
    val busyState = MutableLiveData(false)

    /** True once a save may go ahead (the storage permission is settled). */
    val canSave = MutableLiveData<Boolean>()

    /** True once the image is saved: an alias of savingState. */
    val imageSaved: MutableLiveData<Boolean> get() = savingState

    val context: Context get() = app
    val scope = SupervisorJob()
    /**
     * Read once at construction, so a later change in status is not reflected here.
     */
    val isPro: Boolean = CropModeUtils.isPro(app)

    /** Whether the photo is edited; the binding shows it on the header's save control. */
    val editState = ObservableField<Boolean>()

    /** True while the header is shown: the next tool's title fades it out first. */
    var isTimeToUpdate = true

    init {
        CoroutineScope(Dispatchers.Main + scope)
    }

    companion object {
        @JvmStatic
        fun containsSticker(items: ArrayList<Any>, id: UUID): Boolean {
            var found = false
            for (item in items) {
                when (item) {
                    is StickerItem -> { if (item.id == id) found = true }
                    is ImageSticker -> { if (item.id == id) found = true }
                }
            }
            return found
        }
    }

    override fun onCleared() {
        // Cancels the work tied to scope once the ViewModel is cleared.
        scope.cancel(null)
    }

}
