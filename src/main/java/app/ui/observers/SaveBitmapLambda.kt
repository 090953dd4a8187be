/*
 * Saves the edited picture as a JPEG. It records the given x and y in the refs, draws the main
 * image and then the sticker layer into one bitmap, and writes the bitmap to the public Pictures
 * location. On API Q and above the file is inserted through MediaStore; below that it is written
 * as a plain file and passed to the media scanner. A successful write sets imageSaved to true,
 * shows a toast and runs PremiumPromptLambda id 0.
 */
package app.ui.observers

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.jvm.internal.Ref

class SaveBitmapLambda(
    val xRef: Ref.FloatRef,
    val yRef: Ref.FloatRef,
    val target: EditScreenFragment
) : Function2<Number, Number, Unit> {
    override fun invoke(p1: Number, p2: Number) {
        val x = p1.toFloat()
        val y = p2.toFloat()
        // The coordinates are stored first, even when no bitmap is written later, so every holder
        // of these refs sees them.
        this.xRef.element = x
        this.yRef.element = y
        val saveViewModel = target.saveViewModel()
        if (saveViewModel != null) {
            val mainImage: View = target.binding.mainImage
            val stickerHolderView: View = target.binding.stickerHolderView
            // Draw the image and its stickers into one bitmap
            val bitmap = Bitmap.createBitmap(mainImage.width, mainImage.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            mainImage.draw(canvas)
            stickerHolderView.draw(canvas)
            val onSaved = PremiumPromptLambda(target, 0)
            Log.v("SAVE_TEST", "saveBitmapToStorage")
            val context = saveViewModel.context
            // The name is a string resource, an underscore, the current time in milliseconds and
            // ".jpg", so saves made in different milliseconds get different names.
            val fileName = context.getString(2132017240) + "_" + System.currentTimeMillis() + ".jpg"
            var outputStream: OutputStream? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.v("SAVE_TEST", "start saving")
                val contentResolver = context.contentResolver
                if (contentResolver != null) {
                    val values = ContentValues()
                    values.put("_display_name", fileName)
                    values.put("mime_type", "image/jpeg")
                    values.put("relative_path", Environment.DIRECTORY_PICTURES)
                    // If the insert returns no uri, outputStream stays null, and nothing is
                    // written, flagged or shown.
                    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    outputStream = if (uri != null) contentResolver.openOutputStream(uri) else null
                }
            } else {
                val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val file = File(picturesDir, fileName)
                try {
                    // mkdir creates only the last directory level. An IOException while opening
                    // the file is reported and leaves outputStream null, so the block below is
                    // skipped.
                    if (!picturesDir.exists()) {
                        picturesDir.mkdir()
                    }
                    outputStream = FileOutputStream(file)
                    MediaScannerConnection.scanFile(context, arrayOf(file.toString()), arrayOf("image/jpeg"), null)
                } catch (e: IOException) {
                    I3.h_2.a().b("saveBitmapToStorage -> " + e.localizedMessage)
                    I3.h_2.a().c(e)
                }
            }
            // use closes the stream after the block, also when compress or a later step throws.
            // Quality 100 is the highest JPEG setting.
            outputStream?.use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                // Setting imageSaved here triggers whatever observers are attached to it, such as
                // the one added for this save.
                saveViewModel.imageSaved.setValue(true)
                val message = context.getString(2132017405)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                onSaved.invoke()
            }
        }
    }
}
