/*
 * Makes square thumbnails by cropping the centre of a bitmap and scaling it through a filter's
 * colour matrix.
 */
package thumbnails

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import com.example.nocropprofilepiccustomizer.customComponents.PreviewImageView
import media.editor.FilterList
import kotlin.math.min

object ThumbnailFactory {
    /** A size x size thumbnail of the centre of bitmap, drawn through the filter. */
    fun create(bitmap: Bitmap, size: Int, filter: FilterList): Bitmap {
        // Every thumbnail is a new ARGB_8888 bitmap of size x size pixels, separate from the
        // source.
        val thumbnail = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val side = min(bitmap.width, bitmap.height)
        // The crop is the largest centred square: a 400 x 300 bitmap gives side 300, left 50 and
        // top 0.
        val left = (bitmap.width - side) / 2
        val top = (bitmap.height - side) / 2
        // FILTER_BITMAP_FLAG smooths the scaling, and the colour matrix for this filter comes from
        // PreviewImageView.colorMatrix.
        val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { colorFilter = ColorMatrixColorFilter(PreviewImageView.colorMatrix(filter)) }
        // The source square is stretched over the whole thumbnail, for example 300 px down to 198.
        Canvas(thumbnail).drawBitmap(bitmap, Rect(left, top, left + side, top + side), Rect(0, 0, size, size), paint)
        return thumbnail
    }
}
