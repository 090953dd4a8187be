/*
 * Checks saving and sharing the edited image. MediaStore saves are captured by registering an
 * output stream on the shadow content resolver for the entry Uri each insert is expected to
 * produce, then decoded to check size and colour. On API 28 the save goes to the public Pictures
 * directory and waits for the storage permission. Sharing is checked through the cached file and
 * the chooser intent that the share button starts.
 */
package com.example.nocropprofilepiccustomizer.ui.edit

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.example.nocropprofilepiccustomizer.R
import com.example.nocropprofilepiccustomizer.editViewModel
import com.example.nocropprofilepiccustomizer.idle
import com.example.nocropprofilepiccustomizer.openEditor
import com.example.nocropprofilepiccustomizer.tapItem
import com.example.nocropprofilepiccustomizer.tapOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveAndShareTest {
    /**
     * This is the colour the tests expect at the centre of the saved image, where
     * editorWithSticker places its sticker.
     */
    private val amber = 0xFFFFC107.toInt()

    /** The edit screen with a 200 x 200 picked image and one sticker in its centre. */
    private fun editorWithSticker(): AppCompatActivity = openEditor(width = 200, height = 200).apply {
        // Option 4 opens the list whose first entry adds a sticker.
        tapOption(R.id.recyclerView, 4)
        tapItem(R.id.recyclerGuided, 0)
    }

    /** Where the image saved through MediaStore as entry [id] is written. */
    private fun mediaStoreOutput(id: Int = 1): ByteArrayOutputStream = ByteArrayOutputStream().also {
        // Writes to the Uri EXTERNAL_CONTENT_URI/id are captured in the returned stream; the test
        // with two saves registers ids 1 and 2, one per insert.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            .registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$id"), it)
    }

    private fun AppCompatActivity.save() {
        findViewById<View>(R.id.saveSticker).performClick()
        // Idling for a second lets the save's work and its toast complete before the test asserts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun near(expected: Int, actual: Int) =
        listOf(Color::red, Color::green, Color::blue).all { abs(it(expected) - it(actual)) < 24 }

    @Test
    fun savingWritesTheJpegAndEntersTheCompletionState() {
        val main = editorWithSticker()
        val jpeg = mediaStoreOutput()
        main.save()

        val name = shadowOf(RuntimeEnvironment.getApplication().contentResolver).insertStatements.single().contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
        // The display name must be the app name, an underscore, one or more digits and .jpg;
        // escaping keeps any special characters in the app name literal.
        assertTrue(name, Regex(Regex.escape(main.getString(R.string.app_name)) + "_\\d+\\.jpg").matches(name))
        val saved = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size())
        // A 200 by 200 pick is saved as 260 by 260, and the centre pixel at (130, 130) must be
        // near amber.
        assertEquals(260 to 260, saved.width to saved.height)
        assertTrue(near(amber, saved.getPixel(130, 130)))
        assertEquals(main.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast())
        // After the toast, the view model's completion flag is set and the share button is
        // visible.
        assertTrue(main.editViewModel.current.show_completion_state)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.shareButton).visibility)
    }

    @Test
    fun aSecondSaveAfterAnAspectChangeRestoresThePreviewToItsNewSize() {
        val main = openEditor(width = 200, height = 200)
        mediaStoreOutput()
        mediaStoreOutput(2)
        main.save()
        main.tapOption(R.id.recyclerView, 0)
        // Entry 6 of the aspect list is expected to make the preview 16:9; its size is read after
        // back closes the tool.
        main.tapOption(R.id.recyclerAspect, 6)
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        val preview = main.findViewById<View>(R.id.mainImage)
        val sixteenByNine = preview.width to preview.height
        main.save()
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication().contentResolver).insertStatements.size)
        // Two inserts show that the second save ran, and the preview keeps the size it had before
        // that save.
        assertEquals(sixteenByNine, preview.width to preview.height)
    }

    @Test
    fun onApi28TheSaveWaitsForTheStoragePermission() {
        // The home screen's notification request is answered, so no other request is in flight.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = editorWithSticker()
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // SDK_INT is a static field, so the finally block restores it to keep 28 from leaking into
        // later tests in the same process.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            main.save()
            val request = shadowOf(main).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
            // Until the permission is granted, no JPEG reaches Pictures.
            assertEquals(0, pictures.listFiles().orEmpty().count { it.name.endsWith(".jpg") })

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // The result callback is called by hand after the shadow application grants the
            // permission, so the screen's own permission check passes.
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertEquals(1, pictures.listFiles().orEmpty().count { it.name.endsWith(".jpg") })
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test
    fun sharingWritesTheCachedImageAndStartsAChooserForIt() {
        val main = editorWithSticker()
        mediaStoreOutput()
        main.save()
        main.findViewById<View>(R.id.shareButton).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // Sharing writes images/image.jpg under the cache directory.
        val file = File(main.cacheDir, "images/image.jpg")
        assertTrue(file.exists())
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        assertEquals(FileProvider.getUriForFile(main, main.packageName, file), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.mainImage).visibility)
    }
}
