/*
 * Checks back navigation on the edit screen, which has two navigation controllers: the main one,
 * found from nav_host_fragment, and the footer's, found from the editorContainer view. Back first
 * closes an open tool in the footer. From the tool list it opens areYouSureDialog before leaving;
 * there, no keeps the edits and yes finishes the activity. Every step settles the looper for a
 * second so delayed navigation and dialog work have run before destinations are read.
 */
package com.example.nocropprofilepiccustomizer.ui.edit

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.example.nocropprofilepiccustomizer.R
import com.example.nocropprofilepiccustomizer.editViewModel
import com.example.nocropprofilepiccustomizer.launchApp
import com.example.nocropprofilepiccustomizer.openEditor
import com.example.nocropprofilepiccustomizer.tapItem
import com.example.nocropprofilepiccustomizer.tapOption
import media.editor.PreviewImageData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BackAndLeaveTest {
    private fun settle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    private val AppCompatActivity.footer get() = findViewById<View>(R.id.editorContainer).findNavController()
    private val AppCompatActivity.main get() = findNavController(R.id.nav_host_fragment)

    /**
     * Goes through the dispatcher, so back callbacks registered with it, such as the footer's,
     * handle the press.
     */
    private fun AppCompatActivity.back() {
        onBackPressedDispatcher.onBackPressed()
        settle()
    }

    @Test
    fun backWithAToolOpenReturnsToTheToolList() {
        val main = openEditor()
        // Option 0 of the tool list opens a tool in the footer.
        main.tapOption(R.id.recyclerView, 0)
        main.back()
        assertEquals(R.id.main_edit_mode, main.footer.currentDestination?.id)
        assertEquals(R.id.editScreenFragment, main.main.currentDestination?.id)
    }

    @Test
    fun backFromTheColoursToolReturnsToTheToolListWithTheHeader() {
        val main = openEditor()
        main.tapOption(R.id.recyclerView, 2)
        // Option 2 leads to a guided list, and entry 1 of that list opens the colours tool.
        main.tapOption(R.id.recyclerGuided, 1)
        settle()
        assertEquals(R.id.colorsFragment, main.footer.currentDestination?.id)

        main.findViewById<View>(R.id.backButton).performClick()
        settle()
        assertEquals(R.id.main_edit_mode, main.footer.currentDestination?.id)
        // Leaving the colours tool brings the header back fully opaque.
        assertEquals(1f, main.findViewById<View>(R.id.header).alpha)
    }

    @Test
    fun leavingAnEditedImageAsksFirstNoKeepsTheEditsYesGoesHome() {
        val main = openEditor()
        main.tapOption(R.id.recyclerView, 1)
        main.tapOption(R.id.recyclerView, 0)
        // The first back closes the tool opened by option 0 and the second reaches the dialog,
        // with the image counted as edited as the later assertion shows.
        main.back()
        main.back()
        assertEquals(R.id.areYouSureDialog, main.main.currentDestination?.id)
        val no = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.noButton)
        // The no button's text is drawn at alpha 153, which is 60% of 255.
        assertEquals(153, Color.alpha(no.currentTextColor))

        no.performClick()
        settle()
        assertEquals(R.id.editScreenFragment, main.main.currentDestination?.id)
        assertTrue(main.editViewModel.current.isEdited)

        // Back from the tool list opens the dialog again, and yes finishes the edit activity.
        main.back()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesButton).performClick()
        settle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun theNextPickAfterLeavingOpensAFreshEditor() {
        val home = launchApp()
        // Both editors are opened from the same home activity instead of a new launch.
        val first = openEditor(home = home)
        first.tapOption(R.id.recyclerView, 1)
        first.tapOption(R.id.recyclerView, 1)
        first.back()
        first.tapOption(R.id.recyclerView, 4)
        first.tapItem(R.id.recyclerGuided, 0)
        // Before leaving, the first editor is expected to hold a 90 degree rotation and one
        // sticker. The second editor's zero rotation, default background and empty sticker source
        // and holder then show that nothing carried over.
        assertEquals(90f to 1, first.editViewModel.current.mediaTransformation.rotation to first.editViewModel.stickerSource.size)
        first.back()
        first.back()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesButton).performClick()
        settle()
        assertTrue(first.isFinishing)

        val second = openEditor(home = home)
        val state = second.editViewModel.current
        assertEquals(0f, state.mediaTransformation.rotation)
        assertEquals(PreviewImageData.DEFAULT_BACKGROUND, state.background)
        assertEquals(0, second.editViewModel.stickerSource.size)
        assertEquals(0, second.findViewById<ViewGroup>(R.id.stickerHolderView).childCount)
    }

    @Test
    fun leavingAnUneditedImageGoesThroughTheInterstitialToTheDialog() {
        val main = openEditor()
        // A single back is enough here because no tool is open.
        main.back()
        assertEquals(R.id.areYouSureDialog, main.main.currentDestination?.id)
    }
}
