/*
 * Holds sticker views as children, each centred in this ConstraintLayout, and passes every touch
 * to a TouchController built over this view. Image stickers are squares sized as a fraction of the
 * current width. Text stickers wrap their content and are then scaled. Each added child takes the
 * visibility that isShowAllStickersOnAllTabs currently asks for, and changing that flag updates
 * every existing child.
 */
package com.example.stickerlibrary.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.stickers.StickerItem
import sticker.ImageSticker
import stickercontrol.TouchController
import stickerviews.StickerImage
import stickerviews.StickerText

/** The layer over the preview that holds the sticker views; touches on it go to its controller. */
class StickerHolderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    val controller = TouchController(this)

    /** False while the base image is shown: the stickers are hidden then. */
    var isShowAllStickersOnAllTabs = true
        set(value) {
            field = value
            children.forEach { it.visibility = if (value) VISIBLE else INVISIBLE }
        }

    fun setListener(listener: TouchController.StickerListener) {
        controller.listener = listener
    }

    /** Adds an image sticker, size a fraction of the holder's width, centred; select selects it. */
    fun addSticker(item: StickerItem, size: Float, select: Boolean) {
        // Uses the laid-out width, so before layout the sticker is 0 by 0. For example, 0.25 on a
        // holder 1080 wide gives a square of 270.
        val side = (width * size).toInt()
        add(StickerImage(context, item), side, side, select)
    }

    /** Adds a text sticker at scale, centred; select selects it. */
    fun addImageSticker(sticker: ImageSticker, scale: Float, select: Boolean) {
        val view = StickerText(context, sticker)
        // Scale changes how the view is drawn, not its measured size. A sticker from setStickers
        // is therefore laid out at its wrapped size but drawn 1.5 times as large.
        view.scaleX = scale
        view.scaleY = scale
        add(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, select)
    }

    /** Replaces the sticker views with views of these stickers, none selected. */
    fun setStickers(stickers: List<Any>) {
        removeAllViews()
        // Clearing the selection together with the views leaves no selection pointing at a removed
        // view.
        controller.selection.current = null
        for (sticker in stickers) {
            // Entries of any other type are skipped.
            when (sticker) {
                is StickerItem -> addSticker(sticker, 0.25f, false)
                is ImageSticker -> addImageSticker(sticker, 1.5f, false)
            }
        }
    }

    private fun add(view: View, width: Int, height: Int, select: Boolean) {
        addView(view, LayoutParams(width, height).apply {
            // Constraining all four sides to the parent centres the view.
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
        view.visibility = if (isShowAllStickersOnAllTabs) VISIBLE else INVISIBLE
        // Selection comes after the view is added, so the controller only gets views that are
        // already children.
        if (select) controller.select(view)
    }

    /**
     * Returns the controller's result. If that is false for a down event, the holder gets none of
     * the rest of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = controller.onTouch(event)
}
