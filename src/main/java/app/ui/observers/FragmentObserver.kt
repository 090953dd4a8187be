/*
 * Reacts to LiveData values for three screens, chosen by kind: 0 stores a non-null bitmap in the
 * edit view model, 1 marks the selected colour in the colours list, and any other value fills the
 * filters list with thumbnails. The filters branch rebuilds the locked filter names from the
 * resource list minus the unlocked names stored as JSON in shared preferences. It then sets the
 * item width, items, thumbnails and selected position before refreshing the list.
 */
package app.ui.observers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.example.nocropprofilepiccustomizer.R
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import com.example.nocropprofilepiccustomizer.ui.footers.colors.ColorsFragment
import com.example.nocropprofilepiccustomizer.ui.footers.filters.FiltersFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FragmentObserver(private val fragment: Fragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val bitmap = o as Bitmap?
                val fragment = fragment as EditScreenFragment
                // A null bitmap is ignored, so the view model keeps its previous image.
                if (bitmap != null) {
                    fragment.editViewModel.bitmap.value = bitmap
                }
            }
            1 -> {
                val color = o as Int
                val fragment = fragment as ColorsFragment
                fragment.adapter.selectedColor = color
                // Only adapter position 2 is rebound after the colour changes.
                fragment.adapter.notifyItemChanged(2)
            }
            else -> {
                // Unchecked cast: a value that is not an ArrayList throws ClassCastException.
                val thumbBitmaps = o as ArrayList<Bitmap>
                val fragment = fragment as FiltersFragment
                with(fragment) {
                    sharedViewModel
                    com.zipoapps.premiumhelper.Premium.hasActivePurchase()
                    with(adapter) {
                        with(filterViewModel) {
                            val unlockedFilters: ArrayList<String>
                            with(fragment.requireContext()) {
                                val preferences =
                                    getSharedPreferences(packageName, Context.MODE_PRIVATE)
                                val response = preferences.getString("UNLOCKED_FILTERS", "")
                                val listType = object : TypeToken<ArrayList<String>>() {}.type
                                // A missing key or a null result from Gson falls back to an empty
                                // list, which leaves every filter locked.
                                unlockedFilters = Gson().fromJson<ArrayList<String>>(response, listType) ?: arrayListOf()
                                // Locked filters are all filters minus the unlocked ones
                                lockedFilters =
                                    resources.getStringArray(R.array.filters).toCollection(ArrayList())
                                // removeAll drops every occurrence of each unlocked name.
                                lockedFilters.removeAll(unlockedFilters)
                            }
                            val activity = requireActivity()
                            val windowManager =
                                activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val display = windowManager.defaultDisplay
                            val size = Point()
                            display.getSize(size)

                            // Items are 70% of the display width, so a width of 1080 px gives 756.
                            adapter.itemWidth = (size.x * 0.7).toInt()


                            val filters = filterViewModel.filters
                            val lockedFilterList = filterViewModel.lockedFilters
                            // indexOf gives -1 when the applied filter is not in filters, and that
                            // -1 becomes selectedPosition.
                            val selectedIndex: Int = filters.indexOf(sharedViewModel.current.filterApplied)
                            with(adapter) {
                                this.items = filters
                                this.bitmaps = thumbBitmaps
                                this.selectedPosition = selectedIndex
                                notifyDataSetChanged()
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
}
