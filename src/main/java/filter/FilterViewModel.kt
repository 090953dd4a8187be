/*
 * Builds one FilterList per name in the filters string array, using that name's settings or the
 * neutral defaults. It also keeps a thumbnail list that lines up with filters by index, each
 * thumbnail thumbSize pixels square. thumbsLiveData carries whole thumbnail lists to observers
 * under two property names, and lockedFilters holds filter names.
 */
package filter

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.nocropprofilepiccustomizer.R
import common.FilterDefaults
import media.editor.Filter
import media.editor.FilterList
import media.editor.FilterType

class FilterViewModel(app: Application) : AndroidViewModel(app) {
    /** One filter for each name in R.array.filters, in that order. */
    val filters: ArrayList<FilterList> = app.resources.getStringArray(R.array.filters)
        .mapTo(ArrayList()) { FilterList(it, settings[it] ?: FilterDefaults.originalFilters) }

    /** The filters' thumbnails, in the same order. */
    val thumbnails = ArrayList<Bitmap>()
    /**
     * Converts 72 dp to pixels for this screen and truncates: at density 2.75 that gives 198, and
     * at 1.5 it gives 108.
     */
    val thumbSize = (THUMB_SIZE_DP * app.resources.displayMetrics.density).toInt()
    /**
     * Holds whichever list was set last; setting a new value replaces it for observers of either
     * name.
     */
    val thumbsLiveData = MutableLiveData<ArrayList<Bitmap>>()

    /** An alias of thumbsLiveData; both names return the same LiveData instance. */
    val filterLiveData: LiveData<ArrayList<Bitmap>> get() = thumbsLiveData

    /** The names of the filters that are not unlocked. */
    var lockedFilters = ArrayList<String>()

    /**
     * The companion's values exist before any instance is made, so the filters initializer can
     * already read settings.
     */
    private companion object {
        const val THUMB_SIZE_DP = 72

        /** What each named filter does; a name not listed here is the original. */
        val settings = mapOf(
            "Vivid" to listOf(Filter(FilterType.SATURATION, 1.6f, false), Filter(FilterType.CONTRAST, 1.15f, false)),
            "Mono" to listOf(Filter(FilterType.SATURATION, 0f, false)),
            "Warm" to listOf(Filter(FilterType.WARMTH, 0.15f, false)),
            "Cool" to listOf(Filter(FilterType.WARMTH, -0.15f, false)),
            "Bright" to listOf(Filter(FilterType.BRIGHTNESS, 0.15f, false)),
            "Fade" to listOf(Filter(FilterType.CONTRAST, 0.75f, false), Filter(FilterType.BRIGHTNESS, 0.08f, false)),
        )
    }
}
