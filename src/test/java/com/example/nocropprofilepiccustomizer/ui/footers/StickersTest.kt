/*
 * Robolectric tests of the stickers tool. Stickers are added by tapping the sticker list, then
 * checked three ways: as child views of the StickerHolderView, as the view model's stickerSource
 * and selectedStickerObjects, and through touch gestures sent straight to the holder. Every touch
 * is followed by idle so the holder's handling has run before the asserts.
 */
package com.example.nocropprofilepiccustomizer.ui.footers

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.allViews
import com.example.nocropprofilepiccustomizer.R
import com.example.nocropprofilepiccustomizer.editViewModel
import com.example.nocropprofilepiccustomizer.idle
import com.example.nocropprofilepiccustomizer.openEditor
import com.example.nocropprofilepiccustomizer.tapItem
import com.example.nocropprofilepiccustomizer.tapOption
import com.example.stickerlibrary.custom_views.StickerHolderView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StickersTest {
    private val stickersTool = 4

    private fun AppCompatActivity.addStickers(count: Int) {
        tapOption(R.id.recyclerView, stickersTool)
        // it % 4 cycles over the first four list items, so six taps add items 0, 1, 2, 3, 0 and 1.
        repeat(count) { tapItem(R.id.recyclerGuided, it % 4) }
    }

    private val AppCompatActivity.holder get() = findViewById<StickerHolderView>(R.id.stickerHolderView)

    /**
     * The event is recycled after dispatch. A gesture's down and up share a downTime only when the
     * caller passes one, as the long press does.
     */
    private fun StickerHolderView.touch(action: Int, x: Float, y: Float, downTime: Long = SystemClock.uptimeMillis()) {
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        dispatchTouchEvent(event)
        event.recycle()
        idle()
    }

    @Test
    fun threeStickersShowAsThreeViewsAndThreeSources() {
        val main = openEditor()
        main.addStickers(3)
        assertEquals(3, main.holder.childCount)
        assertEquals(3, main.editViewModel.stickerSource.size)
    }

    @Test
    fun theSixthImageStickerIsRefusedWithTheSnackbar() {
        val main = openEditor()
        main.addStickers(6)
        // The holder keeps five stickers: the sixth tap adds nothing and shows a snackbar, found
        // by searching every view under the window for its text.
        assertEquals(5, main.holder.childCount)
        assertEquals(5, main.editViewModel.stickerSource.size)
        val message = main.getString(R.string.sticker_limit_message)
        assertTrue(main.window.decorView.allViews.any { it is TextView && it.text.toString() == message })
    }

    @Test
    fun selectingMovesAStickerToTheEndAndRemovingTakesItOut() {
        val main = openEditor()
        main.addStickers(3)
        val holder = main.holder
        // Once the third sticker is dragged aside, a tap at the centre picks the second one, which
        // moves to the end of selectedStickerObjects.
        val (first, second, third) = main.editViewModel.stickerSource.toList()
        val centreX = holder.width / 2f
        val centreY = holder.height / 2f

        // The last sticker is on top and selected: drag it aside, then touch the one now on top.
        holder.touch(MotionEvent.ACTION_DOWN, centreX, centreY)
        holder.touch(MotionEvent.ACTION_MOVE, centreX + holder.width / 3f, centreY + holder.height / 3f)
        holder.touch(MotionEvent.ACTION_UP, centreX + holder.width / 3f, centreY + holder.height / 3f)
        holder.touch(MotionEvent.ACTION_DOWN, centreX, centreY)
        holder.touch(MotionEvent.ACTION_UP, centreX, centreY)
        assertEquals(listOf(first, third, second), main.editViewModel.selectedStickerObjects)

        // A long press on the selected sticker removes it.
        val down = SystemClock.uptimeMillis()
        holder.touch(MotionEvent.ACTION_DOWN, centreX, centreY, down)
        // One simulated second passes between down and up with the same downTime. That is long
        // enough for the long press to fire and remove the selected second sticker.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        holder.touch(MotionEvent.ACTION_UP, centreX, centreY, down)
        assertEquals(listOf(first, third), main.editViewModel.selectedStickerObjects)
        assertEquals(2, holder.childCount)
        assertSame(null, holder.controller.layers.selected())
    }
}
