package com.example.stickerlibrary.custom_views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import stickercontrol.TouchController

/** The layer over the preview that holds the sticker views. */
class StickerHolderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    val controller = TouchController()

    /** False while the base image is shown: the stickers are hidden then. */
    var isShowAllStickersOnAllTabs = true
        set(value) {
            field = value
            children.forEach { it.visibility = if (value) VISIBLE else INVISIBLE }
        }

    fun setListener(listener: TouchController.StickerListener) {
        controller.listener = listener
    }
}
