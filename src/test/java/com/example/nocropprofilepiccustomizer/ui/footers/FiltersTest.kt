/*
 * Robolectric tests of the filters tool. They open the editor on a two-colour image, open the
 * filters footer and check its thumbnail adapter, the filter recorded in the edit view model, the
 * drawn preview and which filters are locked. Pixels are sampled at the horizontal centre and a
 * quarter of the height down, which is inside the top colour band.
 */
package com.example.nocropprofilepiccustomizer.ui.footers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.nocropprofilepiccustomizer.R
import com.example.nocropprofilepiccustomizer.editViewModel
import com.example.nocropprofilepiccustomizer.footerFragment
import com.example.nocropprofilepiccustomizer.openEditor
import com.example.nocropprofilepiccustomizer.startEditor
import com.example.nocropprofilepiccustomizer.tapItem
import com.example.nocropprofilepiccustomizer.tapOption
import com.example.nocropprofilepiccustomizer.ui.footers.filters.FiltersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FiltersTest {
    private val filtersTool = 3
    /**
     * Must match the adapter's filter names in the adapter's order, because thumbnail indices and
     * the locked list are checked against it.
     */
    private val names = listOf("Original", "Vivid", "Mono", "Warm", "Cool", "Bright", "Fade")

    /** An editor with a picked image in mid tones, which every filter changes. */
    private fun openFilters(): AppCompatActivity =
        openEditor(top = Color.rgb(200, 100, 50), bottom = Color.rgb(60, 120, 180)).apply { tapOption(R.id.recyclerView, filtersTool) }

    private val AppCompatActivity.filters get() = footerFragment as FiltersFragment

    @Test
    fun oneThumbnailPerFilterEachDifferentFromThePlainImageButOriginal() {
        val fragment = openFilters().filters
        assertEquals(names, fragment.adapter.items.map { it.filterName })
        val thumbnails = fragment.adapter.bitmaps
        assertEquals(names.size, thumbnails.size)
        val original = thumbnails[0]
        // Every thumbnail except Original must differ from Original, and Original's top sample
        // must equal the input colour exactly.
        for (i in 1 until names.size) assertTrue(names[i], !thumbnails[i].sameAs(original))
        val plainTop = original.getPixel(original.width / 2, original.height / 4)
        assertEquals(Color.rgb(200, 100, 50), plainTop)
    }

    @Test
    fun pickingAFilterRedrawsThePreviewAndRecordsIt() {
        val main = openFilters()
        val preview = main.findViewById<View>(R.id.mainImage)
        fun topPixel(): Int = Bitmap.createBitmap(preview.width, preview.height, Bitmap.Config.ARGB_8888)
            .also { preview.draw(Canvas(it)) }.let { it.getPixel(it.width / 2, it.height / 4) }
        val before = topPixel()

        main.tapItem(R.id.recyclerGuided, names.indexOf("Mono"))
        assertEquals("Mono", main.editViewModel.current.filterApplied.filterName)
        val after = topPixel()
        assertNotEquals(before, after)
        // Mono gives a grey, so the red, green and blue of the sample are equal, whatever level
        // (200, 100, 50) becomes.
        assertEquals(Color.red(after), Color.green(after))
        assertEquals(Color.green(after), Color.blue(after))
    }

    @Test
    fun unlockedFiltersDecideWhichAreLocked() {
        val context = RuntimeEnvironment.getApplication()
        // This is written with commit before the editor opens, so the value is in place when the
        // filters footer opens. The value is a JSON array of filter names.
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
            .putString("UNLOCKED_FILTERS", """["Vivid","Mono"]""").commit()
        val fragment = openFilters().filters
        // Subtracting a set from a list keeps the list order, so the locked list is Original,
        // Warm, Cool, Bright and Fade.
        assertEquals(names - setOf("Vivid", "Mono"), fragment.filterViewModel.lockedFilters)
    }

    @Test
    fun noImageNoThumbnails() {
        // startEditor opens the editor without a picked image, so the adapter gets no items.
        val main = startEditor()
        main.tapOption(R.id.recyclerView, filtersTool)
        assertEquals(0, main.filters.adapter.itemCount)
    }
}
