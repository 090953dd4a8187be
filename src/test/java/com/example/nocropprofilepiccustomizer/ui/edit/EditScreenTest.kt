/*
 * Checks the edit screen's preview and its adjust controls. The preview test draws the mainImage
 * view into a bitmap under native graphics and samples one pixel in the upper half and one in the
 * lower half. An image picked with distinct top and bottom colours therefore shows which picture
 * is on screen. Setting showImagePicker to true makes the screen launch the picker again, and
 * answerPicker then answers it.
 */
package com.example.nocropprofilepiccustomizer.ui.edit

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.nocropprofilepiccustomizer.R
import com.example.nocropprofilepiccustomizer.answerPicker
import com.example.nocropprofilepiccustomizer.editViewModel
import com.example.nocropprofilepiccustomizer.png
import com.example.nocropprofilepiccustomizer.startEditor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditScreenTest {
    /** The preview's colours a quarter from its top and a quarter from its bottom. */
    private fun AppCompatActivity.previewColours(): Pair<Int, Int> {
        val preview = findViewById<View>(R.id.mainImage)
        val shot = Bitmap.createBitmap(preview.width, preview.height, Bitmap.Config.ARGB_8888)
        preview.draw(Canvas(shot))
        // Pixels are sampled at the horizontal centre, a quarter and three quarters down, away
        // from the seam between the image's two halves.
        return shot.getPixel(shot.width / 2, shot.height / 4) to shot.getPixel(shot.width / 2, shot.height * 3 / 4)
    }

    @Test
    fun pickedImageShowsInThePreviewAndANewPickReplacesIt() {
        val main = startEditor()
        main.answerPicker(Activity.RESULT_OK, main.png("first.png", Color.RED, Color.BLUE))
        assertEquals(Color.RED to Color.BLUE, main.previewColours())

        main.editViewModel.showImagePicker.value = true
        main.answerPicker(Activity.RESULT_OK, main.png("second.png", Color.GREEN, Color.YELLOW))
        assertEquals(Color.GREEN to Color.YELLOW, main.previewColours())

        main.editViewModel.showImagePicker.value = true
        // A cancelled pick with no data leaves the previous image in place.
        main.answerPicker(Activity.RESULT_CANCELED, null)
        assertEquals(Color.GREEN to Color.YELLOW, main.previewColours())
    }

    @Test
    fun adjustShowsTheEditingControlsAndDoneHidesThem() {
        val main = startEditor()
        val adjust = main.findViewById<View>(R.id.mainStateUi)
        val done = main.findViewById<View>(R.id.optionsControllerUi)
        val reset = main.findViewById<View>(R.id.previewViewControllerUi)

        adjust.performClick()
        // Adjust hides itself and shows the done and reset controls; done reverses all three.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), listOf(adjust, done, reset).map { it.visibility })
        done.performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(adjust, done, reset).map { it.visibility })
    }
}
