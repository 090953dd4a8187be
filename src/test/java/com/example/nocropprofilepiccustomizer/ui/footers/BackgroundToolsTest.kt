/*
 * Robolectric tests of the background tool. They open the editor, pick a background kind from
 * recyclerGuided and tap entries in that kind's own list, then check the ContentBackground held by
 * the preview view and by the edit view model. Native graphics mode is set for the whole class so
 * the gradient test can read drawn pixels. Each kind has its own list id: colours use
 * recyclerView, patterns recyclerHistory and textures recyclerGuided. Position 0 in each list is
 * the none entry.
 */
package com.example.nocropprofilepiccustomizer.ui.footers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.example.nocropprofilepiccustomizer.R
import com.example.nocropprofilepiccustomizer.customComponents.PreviewImageView
import com.example.nocropprofilepiccustomizer.editViewModel
import com.example.nocropprofilepiccustomizer.footerFragment
import com.example.nocropprofilepiccustomizer.idle
import com.example.nocropprofilepiccustomizer.openEditor
import com.example.nocropprofilepiccustomizer.tapItem
import com.example.nocropprofilepiccustomizer.tapOption
import com.example.nocropprofilepiccustomizer.ui.footers.colors.ColorsFragment
import media.editor.BackgroundType
import media.editor.ContentBackground
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundToolsTest {
    /**
     * Position of the background tool in the main list. The four values below are positions in its
     * kind list.
     */
    private val backgroundTool = 2
    private val blur = 0
    private val color = 1
    private val pattern = 2
    private val texture = 3

    private fun AppCompatActivity.preview() = findViewById<PreviewImageView>(R.id.mainImage)

    private fun AppCompatActivity.openBackground(kind: Int) {
        tapOption(R.id.recyclerView, backgroundTool)
        tapOption(R.id.recyclerGuided, kind)
    }

    @Test
    fun blurX2AndPixelate() {
        val main = openEditor()
        main.openBackground(blur)
        // In the blur footer, option 1 gives BLUR at 2.5 and option 2 gives PIXELATE at 20, each
        // replacing the previous background.
        main.tapOption(R.id.recyclerView, 1)
        assertEquals(ContentBackground(2.5f, BackgroundType.BLUR), main.preview().current.background)
        main.tapOption(R.id.recyclerView, 2)
        assertEquals(ContentBackground(20f, BackgroundType.PIXELATE), main.preview().current.background)
    }

    @Test
    fun secondPatternAndFirstTexture() {
        val patterns = openEditor()
        patterns.openBackground(pattern)
        // List position n picks pattern_n here and texture_n below, because position 0 is the none
        // entry.
        patterns.tapItem(R.id.recyclerHistory, 2)
        assertEquals(R.drawable.pattern_2 to BackgroundType.PATTERN, patterns.preview().current.background.let { it.drawableId to it.type })

        val textures = openEditor()
        textures.openBackground(texture)
        textures.tapItem(R.id.recyclerGuided, 1)
        assertEquals(R.drawable.texture_1 to BackgroundType.TEXTURE, textures.preview().current.background.let { it.drawableId to it.type })
    }

    @Test
    fun colourWheelStoresTheCustomColourAndItemTwoShowsIt() {
        val main = openEditor()
        main.openBackground(color)
        main.tapItem(R.id.recyclerView, 1)
        // Item 1 opens a colour dialog. Pressing its positive button and then idling the looper
        // stores the picked colour.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        // The !! fails the test if confirming stored nothing. The stored text must parse with
        // Color.parseColor and match the adapter's selected colour.
        val stored = main.getSharedPreferences(main.packageName, Context.MODE_PRIVATE).getString("CUSTOM_COLOR", null)!!
        assertEquals(Color.parseColor(stored), (main.footerFragment as ColorsFragment).adapter.selectedColor)
        // Item 2 then applies the stored colour as a hex background with that same string.
        main.tapItem(R.id.recyclerView, 2)
        assertEquals(ContentBackground(stored, BackgroundType.COLOR_HEX), main.preview().current.background)
    }

    @Test
    fun gradientPickShowsTheGradientAroundTheImage() {
        // A 40 by 10 image is four times as wide as it is tall, so the preview leaves background
        // around it, and row 2 at the centre column lands in that background rather than on the
        // image.
        val main = openEditor(width = 40, height = 10)
        main.openBackground(color)
        // There are six colour entries, and position 5 is the gradient_3 pick.
        assertEquals(6, (main.footerFragment as ColorsFragment).adapter.itemCount)
        main.tapItem(R.id.recyclerView, 5)
        assertEquals(R.drawable.gradient_3 to BackgroundType.COLOR_GRADIENT, main.preview().current.background.let { it.drawableId to it.type })

        val preview = main.preview()
        val shot = Bitmap.createBitmap(preview.width, preview.height, Bitmap.Config.ARGB_8888)
        preview.draw(Canvas(shot))
        assertEquals(0xFF9575CD.toInt(), shot.getPixel(shot.width / 2, 2))
    }

    @Test
    fun noneEntriesTakeThePickedBackgroundAway() {
        for ((kind, list) in listOf(color to R.id.recyclerView, pattern to R.id.recyclerHistory, texture to R.id.recyclerGuided)) {
            val main = openEditor()
            main.openBackground(kind)
            // Picking item 2 first makes the none pick at 0 a real change, back to
            // ContentBackground() with type NONE.
            main.tapItem(list, 2)
            main.tapItem(list, 0)
            assertEquals(ContentBackground(), main.preview().current.background)
            assertEquals(BackgroundType.NONE, main.editViewModel.current.background.type)
        }
    }
}
