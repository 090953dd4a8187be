/*
 * Robolectric tests of the editor's footer navigation. A NavController found from editorContainer
 * shows one destination per tool. The tests check its current destination, the header title and
 * alpha, and how the view model's footerOption and mainTabSelected behave. settle advances the
 * main looper by one second after every change, so navigation has finished before anything is
 * read.
 */
package com.example.nocropprofilepiccustomizer.ui.footers

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.example.nocropprofilepiccustomizer.R
import com.example.nocropprofilepiccustomizer.editViewModel
import com.example.nocropprofilepiccustomizer.startEditor
import com.example.nocropprofilepiccustomizer.tapOption
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import utils.CropModeUtils.CropMode
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FooterTest {
    private val AppCompatActivity.footer get() = findViewById<View>(R.id.editorContainer).findNavController()

    private fun settle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    @Test
    fun eachToolOpensItsDestinationAndTitlesTheHeader() {
        // Ordered as in the main tool list, so each pair's index is the position tapped.
        val tools = listOf(
            R.id.aspectFragment to R.string.aspect, R.id.fitFragment to R.string.fit,
            R.id.backgroundFragment to R.string.background, R.id.filtersFragment to R.string.filters,
            R.id.stickersFragment to R.string.stickers, R.id.textFragment to R.string.text,
        )
        tools.forEachIndexed { position, (destination, title) ->
            val main = startEditor()
            main.tapOption(R.id.recyclerView, position)
            settle()
            assertEquals(destination, main.footer.currentDestination?.id)
            assertEquals(main.getString(title), main.findViewById<TextView>(R.id.title).text.toString())
            assertEquals(View.VISIBLE, main.findViewById<View>(R.id.mainImage).visibility)
        }
    }

    @Test
    fun returningToTheToolListRestoresTheHeader() {
        val main = startEditor()
        val header = main.findViewById<View>(R.id.header)
        main.tapOption(R.id.recyclerView, 0)
        settle()
        // The header is hidden while a tool is open. After popping back it shows again at alpha 1,
        // and mainTabSelected is reset to ALL_OPTIONS.
        assertEquals(0f, header.alpha)

        main.footer.popBackStack()
        settle()
        assertEquals(R.id.main_edit_mode, main.footer.currentDestination?.id)
        assertEquals(1f, header.alpha)
        assertEquals(CropMode.ALL_OPTIONS, main.editViewModel.mainTabSelected.value)
    }

    @Test
    fun toolRequestsOutsideTheListOrWithoutAToolChangeNothing() {
        val main = startEditor()
        // ALL_OPTIONS on the tool list, and FIT while aspect is open, both leave the destination
        // as it was. Only COLORS moves the footer, to colorsFragment.
        main.editViewModel.footerOption.value = CropMode.ALL_OPTIONS
        settle()
        assertEquals(R.id.main_edit_mode, main.footer.currentDestination?.id)

        main.tapOption(R.id.recyclerView, 0)
        main.editViewModel.footerOption.value = CropMode.FIT
        settle()
        assertEquals(R.id.aspectFragment, main.footer.currentDestination?.id)
        main.editViewModel.footerOption.value = CropMode.COLORS
        settle()
        assertEquals(R.id.colorsFragment, main.footer.currentDestination?.id)
    }
}
