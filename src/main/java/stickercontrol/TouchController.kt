/*
 * Keeps at most one selected sticker, as a StickerEntry around a child of holder, and changes it
 * in response to the MotionEvents passed to onTouch. Every event goes first to a GestureDetector
 * that watches for long presses. After that, a down hit-tests the children from the topmost down,
 * and a move shifts the selected view by the pointer's change since the previous event. lastX and
 * lastY carry that previous position between calls, so a gesture's events must arrive in order
 * through onTouch. Selecting, deselecting, moving and removing are each reported to listener when
 * one is set.
 */
package stickercontrol

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.stickercontrol.StickerEntry

/**
 * Turns touches on a sticker holder into sticker selection, moves and removal, reported to a
 * StickerListener: a touch on a sticker selects it, dragging moves the selected sticker, a long
 * press removes it, and a touch beside every sticker deselects.
 */
class TouchController(private val holder: ViewGroup) {
    interface StickerListener {
        fun onStickerMoved(sticker: View?)
        fun onStickerDeselected(sticker: View?)
        fun onStickerSelected(sticker: View?)
        fun onStickerRemoved(sticker: ConstraintLayout?)
    }

    /**
     * Optional; while it is null, selection and moves still happen but are not reported.
     */
    var listener: StickerListener? = null

    inner class Selection {
        /** The selected sticker's entry, or null. */
        var current: Any? = null
            /**
             * Within this class only select sets it to a non-null value, and always with a
             * StickerEntry.
             */
            internal set
    }

    inner class Layers {
        /**
         * Casts back to StickerEntry, so a value of any other type in current would throw
         * ClassCastException.
         */
        fun selected(): StickerEntry? = selection.current as StickerEntry?
    }

    val selection = Selection()
    val layers = Layers()

    /**
     * The pointer position from the last handled event, which the next move measures its offset
     * from.
     */
    private var lastX = 0f
    private var lastY = 0f
    private val longPress = GestureDetector(holder.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            // A long press while nothing is selected is ignored.
            val entry = layers.selected() ?: return
            // Removes only when the topmost sticker at the press point is the selected one;
            // because a down on a sticker selects it, a press held still on any sticker removes
            // that sticker.
            if (entry.view == stickerAt(e.x, e.y)) remove(entry)
        }
    })

    fun select(view: View) {
        // Makes a fresh entry on each call, so any state held by the earlier entry is dropped.
        selection.current = StickerEntry(view)
        listener?.onStickerSelected(view)
    }

    private fun deselect() {
        // The view is read before current is cleared, so the listener still receives the sticker
        // that was deselected.
        val view = layers.selected()?.view
        selection.current = null
        listener?.onStickerDeselected(view)
    }

    private fun remove(entry: StickerEntry) {
        // The view leaves the holder before the selection is cleared and reported.
        holder.removeView(entry.view)
        selection.current = null
        // as? yields null when the sticker view is not a ConstraintLayout.
        listener?.onStickerRemoved(entry.view as? ConstraintLayout)
    }

    fun onTouch(event: MotionEvent): Boolean {
        // The detector is fed every event, including those this method then returns false for, so
        // it sees the whole gesture.
        longPress.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val hit = stickerAt(event.x, event.y)
                if (hit == null) {
                    // A down beside every sticker deselects only when something was selected; it
                    // then returns false and leaves lastX and lastY from the previous gesture.
                    if (selection.current != null) deselect()
                    return false
                }
                // A down on the sticker that is already selected keeps its entry and sends no
                // second onStickerSelected.
                if (hit != layers.selected()?.view) select(hit)
            }
            MotionEvent.ACTION_MOVE -> {
                // A move while nothing is selected returns false and does not update the last
                // position.
                val entry = layers.selected() ?: return false
                // An inactive entry stays in place, but the position below is still updated, so no
                // offset builds up for later moves.
                if (entry.active) {
                    // The offset is the pointer's change since the last event: a move from x 100
                    // to x 112 shifts the sticker 12 px to the right.
                    entry.view.translationX += event.x - lastX
                    entry.view.translationY += event.y - lastY
                    listener?.onStickerMoved(entry.view)
                }
            }
        }
        // Also set on a down, so the first move of a gesture measures from where the finger
        // landed.
        lastX = event.x
        lastY = event.y
        // Every other action, up included, also returns true here after the position is updated.
        return true
    }

    /** The topmost sticker under the point, as drawn (moved and scaled). */
    private fun stickerAt(x: Float, y: Float): View? {
        // One Rect is reused for every child's hit rect.
        val bounds = Rect()
        // Reversed because later children are drawn over earlier ones, so the last child under the
        // point wins.
        return holder.children.toList().asReversed().firstOrNull {
            // Invisible and gone children are skipped, and the coordinates are truncated to whole
            // pixels before the test.
            it.visibility == View.VISIBLE && bounds.apply { it.getHitRect(this) }.contains(x.toInt(), y.toInt())
        }
    }
}
