/*
 * Captures the main image view as a JPEG in the cache's images folder and exposes it through a
 * FileProvider URI. It then starts the system share chooser, whose selection is reported to
 * ChooserReceiver through a PendingIntent. Finally it resizes the preview with the sizes passed to
 * invoke.
 */
package app.ui.observers

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import com.zipoapps.premiumhelper.util.ChooserReceiver
import java.io.File
import java.io.FileOutputStream

/**
 * Shares the rendered preview as a JPEG through the system chooser.
 */
class ShareImageAction(
    private val fragment: EditScreenFragment,
    private val width: Int,
    private val height: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val newWidth = (p1 as Number).toFloat()
        val newHeight = (p2 as Number).toFloat()
        val f = fragment
        // drawToBitmap throws if the view has not been laid out yet.
        val now = f.binding.mainImage.drawToBitmap()
        val dir = File(f.context?.cacheDir, "images")
        dir.mkdirs()
        f.headerViewModel
        // Every share writes over the same image.jpg, at full JPEG quality.
        FileOutputStream("$dir/image.jpg").also { now.compress(Bitmap.CompressFormat.JPEG, 100, it); it.close() }
        val jpegFile = File(dir, "image.jpg")
        // The authority is the package name, so a provider with that exact authority must be
        // declared.
        val uri = FileProvider.getUriForFile(f.requireContext(), f.requireContext().packageName, jpegFile)
        if (uri != null) {
            val intent = Intent()
            intent.action = "android.intent.action.SEND"
            intent.addFlags(1)
            intent.setDataAndType(uri, f.requireContext().contentResolver.getType(uri))
            intent.putExtra("android.intent.extra.STREAM", uri)
            val ctx = f.context
            if (ctx != null) {
                val title = f.getString(2132017706)
                // From Android S onward a mutability flag is required.
                val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                val chooserIntent = Intent(ctx, ChooserReceiver::class.java)
                // Request code 0 with FLAG_UPDATE_CURRENT means every share reuses and updates one
                // PendingIntent.
                val pending = PendingIntent.getBroadcast(ctx, 0, chooserIntent, pendingFlags)
                ctx.startActivity(Intent.createChooser(intent, title, pending.intentSender))
            }
        }
        val listener = f::showMainImage
        // This runs even when no URI or context was available and so no chooser was shown.
        f.setPreviewSize(width, height, newWidth, newHeight, listener)
        return Unit
    }
}
