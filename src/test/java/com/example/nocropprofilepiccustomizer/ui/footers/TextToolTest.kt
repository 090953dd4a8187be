/*
 * Robolectric tests of the text tool. A colour tap on firstList opens the add-text dialog when no
 * text sticker exists yet, and closing the dialog adds a StickerText whose first child is the
 * TextView the tests read. Once a sticker exists, colour and font taps restyle it in place without
 * a dialog. The dialog is found among the fragments of the text footer's parent fragment manager.
 */
package com.example.nocropprofilepiccustomizer.ui.footers

import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.example.nocropprofilepiccustomizer.R
import com.example.nocropprofilepiccustomizer.dialogs.add_text_for_sticker.AddTextForStickerDialog
import com.example.nocropprofilepiccustomizer.footerFragment
import com.example.nocropprofilepiccustomizer.idle
import com.example.nocropprofilepiccustomizer.openEditor
import com.example.nocropprofilepiccustomizer.tapItem
import com.example.nocropprofilepiccustomizer.tapOption
import com.example.nocropprofilepiccustomizer.ui.footers.text.TextFragment
import com.example.stickerlibrary.custom_views.StickerHolderView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stickerviews.StickerText

@RunWith(RobolectricTestRunner::class)
class TextToolTest {
    private val textTool = 5
    /**
     * Positions in firstList's colours; red gives #E53935 and blue gives #1E88E5 in the asserts
     * below.
     */
    private val red = 2
    private val blue = 3

    private fun openText(): AppCompatActivity = openEditor().apply { tapOption(R.id.recyclerView, textTool) }

    private val AppCompatActivity.textFragment get() = footerFragment as TextFragment

    /** The text dialog, if it is showing. */
    private val AppCompatActivity.dialog
        get() = textFragment.parentFragmentManager.fragments.filterIsInstance<AddTextForStickerDialog>().singleOrNull()

    private val AppCompatActivity.stickerViews
        get() = findViewById<StickerHolderView>(R.id.stickerHolderView).children.filterIsInstance<StickerText>().toList()

    /**
     * Typing is optional: null closes the dialog with the field untouched. The idle after dismiss
     * lets the sticker be added before the caller reads the holder.
     */
    private fun AppCompatActivity.typeAndClose(text: String?) {
        val dialog = dialog!!
        text?.let { dialog.binding!!.searchInput.setText(it) }
        dialog.dismiss()
        idle()
    }

    private fun StickerText.label() = getChildAt(0) as TextView

    @Test
    fun typingHelloAddsATextStickerInTheChosenColourAndFont() {
        val main = openText()
        // With no font picked, the sticker gets the first entry of getFonts().
        val firstFont = main.textFragment.editorViewModel.getFonts().first()
        main.tapOption(R.id.firstList, red)
        main.typeAndClose("Hello")

        val sticker = main.stickerViews.single()
        assertEquals("Hello", sticker.label().text.toString())
        assertEquals(Color.parseColor("#E53935"), sticker.label().currentTextColor)
        assertEquals(firstFont, sticker.label().typeface)
    }

    @Test
    fun restylingTheSelectedStickerChangesItWithoutTheDialog() {
        val main = openText()
        main.tapOption(R.id.firstList, red)
        main.typeAndClose("Hello")

        main.tapOption(R.id.firstList, blue)
        assertEquals(null, main.dialog)
        assertEquals(Color.parseColor("#1E88E5"), main.stickerViews.single().label().currentTextColor)

        val secondFont = main.textFragment.editorViewModel.getFonts()[1]
        // secondList position 1 gives the second font, getFonts()[1].
        main.tapItem(R.id.secondList, 1)
        assertEquals(null, main.dialog)
        assertEquals(secondFont, main.stickerViews.single().label().typeface)
    }

    @Test
    fun clearButtonEmptiesTheField() {
        val main = openText()
        main.tapOption(R.id.firstList, red)
        val field = main.dialog!!.binding!!.searchInput
        field.setText("abc")
        main.dialog!!.binding!!.clearButton.performClick()
        assertEquals("", field.text.toString())
    }

    @Test
    fun closingTheDialogWithoutTextAddsNoSticker() {
        val main = openText()
        main.tapOption(R.id.firstList, red)
        // Dismissing the dialog with an empty field adds no sticker at all.
        main.typeAndClose(null)
        assertTrue(main.stickerViews.isEmpty())
    }
}
