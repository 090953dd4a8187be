package com.example.nocropprofilepiccustomizer.ui.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.observers.EditStateViewModel
import com.example.nocropprofilepiccustomizer.MainActivity
import com.example.nocropprofilepiccustomizer.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditScreenTest {
    private lateinit var main: AppCompatActivity

    /** A square PNG whose top half is [top] and bottom half [bottom]. */
    private fun png(name: String, top: Int, bottom: Int): Uri {
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        for (y in 0 until 40) for (x in 0 until 40) bitmap.setPixel(x, y, if (y < 20) top else bottom)
        val file = File(main.cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** The preview's colours a quarter from its top and a quarter from its bottom. */
    private fun previewColours(): Pair<Int, Int> {
        val preview = main.findViewById<View>(R.id.mainImage)
        val shot = Bitmap.createBitmap(preview.width, preview.height, Bitmap.Config.ARGB_8888)
        preview.draw(Canvas(shot))
        return shot.getPixel(shot.width / 2, shot.height / 4) to shot.getPixel(shot.width / 2, shot.height * 3 / 4)
    }

    private fun answerPicker(resultCode: Int, uri: Uri?) {
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(main).receiveResult(pick.intent, resultCode, uri?.let { Intent().setData(it) })
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun pickedImageShowsInThePreviewAndANewPickReplacesIt() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.editButton).performClick()
        ShadowLooper.idleMainLooper()

        answerPicker(Activity.RESULT_OK, png("first.png", Color.RED, Color.BLUE))
        assertEquals(Color.RED to Color.BLUE, previewColours())

        val editViewModel = ViewModelProvider(main)[EditStateViewModel::class.java]
        editViewModel.showImagePicker.value = true
        answerPicker(Activity.RESULT_OK, png("second.png", Color.GREEN, Color.YELLOW))
        assertEquals(Color.GREEN to Color.YELLOW, previewColours())

        editViewModel.showImagePicker.value = true
        answerPicker(Activity.RESULT_CANCELED, null)
        assertEquals(Color.GREEN to Color.YELLOW, previewColours())
    }

    @Test
    fun adjustShowsTheEditingControlsAndDoneHidesThem() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.editButton).performClick()
        ShadowLooper.idleMainLooper()
        val adjust = main.findViewById<View>(R.id.mainStateUi)
        val done = main.findViewById<View>(R.id.optionsControllerUi)
        val reset = main.findViewById<View>(R.id.previewViewControllerUi)

        adjust.performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), listOf(adjust, done, reset).map { it.visibility })
        done.performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(adjust, done, reset).map { it.visibility })
    }
}
