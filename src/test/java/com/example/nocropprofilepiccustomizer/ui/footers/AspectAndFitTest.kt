/*
 * Robolectric tests that open the editor with the shared helpers, tap list entries by position and
 * check the edit view model and the laid-out views. The main tool list and the fit tool's options
 * share the id recyclerView: once the fit tool is open, positions 0, 1 and 2 flip, turn and reset,
 * as the tests below use them. Every test starts its own editor, so no state carries over.
 */
package com.example.nocropprofilepiccustomizer.ui.footers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.WindowManager
import com.example.nocropprofilepiccustomizer.R
import com.example.nocropprofilepiccustomizer.editViewModel
import com.example.nocropprofilepiccustomizer.openEditor
import com.example.nocropprofilepiccustomizer.tapOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class AspectAndFitTest {
    /**
     * Positions in the main tool list, in the same order as the list in FooterTest.
     */
    private val aspectTool = 0
    private val fitTool = 1

    @Test
    fun aspect16to9FramesThePreviewAndTheStickerHolder() {
        val main = openEditor()
        main.tapOption(R.id.recyclerView, aspectTool)
        main.tapOption(R.id.recyclerAspect, 6)

        assertEquals("16:9", main.editViewModel.current.aspect)
        for (id in listOf(R.id.mainImage, R.id.stickerHolderView)) {
            val view = main.findViewById<View>(id)
            // 16/9 is about 1.778, and the 0.02 margin lets whole-pixel sizes pass: for example,
            // 1000 by 563 gives 1.776.
            assertEquals(16f / 9f, view.width.toFloat() / view.height, 0.02f)
        }
    }

    @Test
    fun screenEntryUsesTheScreensOwnSize() {
        val main = openEditor()
        main.tapOption(R.id.recyclerView, aspectTool)
        main.tapOption(R.id.recyclerAspect, 9)

        val bounds = main.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds
        // The aspect is the window's own width and height joined by a colon, so a 1080 by 2400
        // window gives "1080:2400".
        assertEquals("${bounds.width()}:${bounds.height()}", main.editViewModel.current.aspect)
    }

    @Test
    fun flipActsOnTheOtherAxisAfterAQuarterTurn() {
        val main = openEditor()
        main.tapOption(R.id.recyclerView, fitTool)
        // t is read once and then checked after each tap, so the test relies on the same
        // transformation object being changed in place.
        val t = main.editViewModel.current.mediaTransformation

        main.tapOption(R.id.recyclerView, 0)
        assertEquals(false to true, t.isFlippedX to t.isFlippedY)
        // Option 1 turns by 90 degrees. The next flip then sets isFlippedX, where before the turn
        // it set isFlippedY.
        main.tapOption(R.id.recyclerView, 1)
        assertEquals(90f, t.rotation)
        main.tapOption(R.id.recyclerView, 0)
        assertEquals(true to true, t.isFlippedX to t.isFlippedY)
    }

    @Test
    fun resetBringsBackTheStateFromWhenTheToolOpened() {
        val main = openEditor()
        main.tapOption(R.id.recyclerView, fitTool)
        val vm = main.editViewModel
        main.tapOption(R.id.recyclerView, 0)
        main.tapOption(R.id.recyclerView, 1)
        assertTrue(vm.hasChanges())

        val edited = vm.current
        main.tapOption(R.id.recyclerView, 2)
        // Reset puts a new object in current whose transformation equals the saved one, so
        // hasChanges is false again.
        assertNotSame(edited, vm.current)
        assertEquals(vm.saved.mediaTransformation, vm.current.mediaTransformation)
        assertFalse(vm.hasChanges())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aQuarterTurnStaysInTheFrameWhenTheWholeWindowIsDrawn() {
        val main = openEditor()
        main.tapOption(R.id.recyclerView, fitTool)
        main.tapOption(R.id.recyclerView, 1)

        val window = main.window.decorView
        // Native graphics mode is needed for the draw to fill real pixels into the bitmap.
        val shot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(shot))
        val preview = main.findViewById<View>(R.id.mainImage)
        val at = IntArray(2).also { preview.getLocationInWindow(it) }
        // getLocationInWindow gives the preview's top-left in window pixels, so adding half its
        // size gives its centre in the shot. The two samples lie 4 pixels on either side of it.
        val (x, y) = at[0] + preview.width / 2 to at[1] + preview.height / 2
        // The red top half turns to the right, the blue bottom half to the left.
        assertEquals(0xFFFF0000.toInt() to 0xFF0000FF.toInt(), shot.getPixel(x + 4, y) to shot.getPixel(x - 4, y))
    }
}
