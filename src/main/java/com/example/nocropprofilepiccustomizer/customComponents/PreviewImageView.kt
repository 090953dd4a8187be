/*
 * Decodes the image of a PreviewImageData's uri to a bitmap whose longer side is at most 2048
 * pixels, and posts a copy of at most 256 pixels as the thumbnail. Each draw paints the data's
 * background first. It then paints the picture, fitted to the frame, under the data's translation,
 * rotation, scale, flips and filter colour matrix. submit swaps in new data and decodes only when
 * asked to or when the uri changes. The other setters change the current data in place and redraw.
 * While zooming, a supplied bitmap is drawn in place of the decoded one, and the base-image mode
 * draws only the plain fitted picture.
 */
package com.example.nocropprofilepiccustomizer.customComponents

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import media.editor.BackgroundType
import media.editor.ContentBackground
import media.editor.FilterList
import media.editor.FilterType
import media.editor.MediaTransformation
import media.editor.PreviewImageData
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The "no crop" preview: the whole picked image fits inside the view's frame, drawn with its
 * transformation and filter, and the background of [current] fills the rest of the frame.
 */
class PreviewImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /**
     * Told the new scale each time setNewScale runs.
     */
    fun interface PreviewImageViewListener {
        fun onZoomChanged(zoom: Float)
    }

    private var listener: PreviewImageViewListener? = null

    /** The image data drawn now. */
    var current = PreviewImageData()
        private set

    /**
     * Null until a uri is loaded, and null again after a decode that fails.
     */
    private var source: Bitmap? = null
    /**
     * Set even when decoding fails, so a later submit of the same uri does not retry unless reload
     * is true.
     */
    private var loadedUri: Uri? = null
    /**
     * Setting a LiveData's value is only allowed on the main thread, so submit must run there.
     */
    private val thumbnail = MutableLiveData<Bitmap?>()
    private var zoomDataSource: (() -> Bitmap)? = null
    private var zooming = false
    private var isBaseImage = false

    /** Whether the before/after comparison is offered for this image. */
    var isShowComparisonButton = false

    /**
     * Bitmap filtering smooths scaled drawing. This one paint carries the filter's colour filter
     * during a draw and is cleared afterwards.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * Has no bitmap filtering, so scaling a reduced bitmap up with it keeps hard pixel blocks.
     */
    private val blockPaint = Paint()

    /** Draws the transformation of the current image data. */
    inner class Renderer {
        val transformation: MediaTransformation get() = current.mediaTransformation
    }

    val renderer = Renderer()

    /** The image's touch state: locked while stickers are being edited over it. */
    inner class MainImageTouch {
        val touchState = TouchState()
    }

    class TouchState {
        var locked = false
    }

    val mainImageTouch = MainImageTouch()

    /** The picked image's width and height in pixels, 0 before an image loads. */
    val bitmapWidthAndHeight: Pair<Int, Int> get() = (source?.width ?: 0) to (source?.height ?: 0)

    fun setListener(listener: PreviewImageViewListener) {
        this.listener = listener
    }

    /** A small copy of the picked image, posted each time an image loads. */
    fun getOriginalBitmapThumbnail(): LiveData<Bitmap?>? = thumbnail

    /** What is drawn while zooming, in place of the full image. */
    fun setZoomDataSource(source: () -> Bitmap) {
        zoomDataSource = source
    }

    /** Shows state; reload decodes its image again even when its uri is unchanged. */
    fun submit(state: PreviewImageData, reload: Boolean) {
        // The object is kept as given, so later setters such as applyFilter also change the
        // caller's object.
        current = state
        // For example, the same uri with reload false keeps the decoded bitmap and only redraws
        // with the new transformation.
        if (reload || state.uri != loadedUri) load(state.uri)
        invalidate()
    }

    fun submitFreshState(state: PreviewImageData) = submit(state, false)

    /** Redraws after the renderer's transformation changed. */
    fun applyTransform(reload: Boolean) = submit(current, reload)

    /** Gives the frame the ratio "W:H"; the size follows from the constraints. */
    fun setAspect(ratio: String) = updateLayoutParams<ConstraintLayout.LayoutParams> {
        // A width and height of 0 mean match-constraints in a ConstraintLayout, so the ratio sizes
        // the frame. For example, "1:1" on a frame constrained to 1080 wide gives 1080 by 1080.
        width = 0
        height = 0
        dimensionRatio = ratio
    }

    fun applyFilter(filter: FilterList) {
        // Only the draw reads the filter, so changing it needs no decode.
        current.filterApplied = filter
        invalidate()
    }

    fun setContentBackground(background: ContentBackground) {
        current.background = background
        invalidate()
    }

    /**
     * An explicit size replaces the 0 that setAspect leaves for the constraints.
     */
    fun setNewWidth(width: Int) = updateLayoutParams<ViewGroup.LayoutParams> { this.width = width }

    fun setNewHeight(height: Int) = updateLayoutParams<ViewGroup.LayoutParams> { this.height = height }

    fun setZooming(zooming: Boolean) {
        this.zooming = zooming
        invalidate()
    }

    fun setNewScale(scale: Float) {
        // The scale is written into the current data, so both the next draw and any later submit
        // of current use it.
        current.mediaTransformation.scale = scale
        listener?.onZoomChanged(scale)
        invalidate()
    }

    /** The base image is the picture as picked: no background, transformation or filter. */
    fun setIsBaseImage(isBaseImage: Boolean) {
        this.isBaseImage = isBaseImage
        invalidate()
    }

    private fun load(uri: Uri?) {
        loadedUri = uri
        source = uri?.let { decode(it) }
        thumbnail.value = source?.let { scaledCopy(it, THUMBNAIL_SIZE) }
    }

    /** Decodes the image at uri, halved until its longer side is at most MAX_SIZE. */
    private fun decode(uri: Uri): Bitmap? {
        val resolver = context.contentResolver
        // This first pass reads only the size and allocates no pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        // A stream that cannot be opened or decoded leaves the sizes unset, which gives null here.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // For example, with 5000 by 3000, both 5000 and 5000/2 = 2500 exceed 2048 but 5000/4 =
        // 1250 does not, so a sample of 4 decodes about 1250 by 750.
        while (max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIZE) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        // The stream is opened again because the first decode consumed it.
        return resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    override fun onDraw(canvas: Canvas) {
        // The zoom source is asked only while zooming and may be unset. Without it the decoded
        // picture is drawn, and with neither nothing is drawn.
        val image = (if (zooming) zoomDataSource?.invoke() else null) ?: source ?: return
        // Before layout there is no frame to fit into, so the draw is skipped.
        if (width == 0 || height == 0) return
        if (isBaseImage) {
            // Clearing the colour filter keeps the shared paint from tinting the plain picture.
            paint.colorFilter = null
            canvas.drawBitmap(image, null, fitted(image.width.toFloat(), image.height.toFloat(), 0f), paint)
            return
        }
        drawBackground(canvas, image)
        val t = current.mediaTransformation
        val centreX = width / 2f
        val centreY = height / 2f
        // withSave restores the canvas afterwards, so the transformation moves only the picture
        // and not the background already drawn.
        canvas.withSave {
            // Each point of the picture is scaled and flipped, then rotated about the frame's
            // centre, and only then translated. A flip therefore mirrors the picture about the
            // centre.
            translate(t.translation.x, t.translation.y)
            rotate(t.rotation, centreX, centreY)
            scale(if (t.isFlippedX) -t.scale else t.scale, if (t.isFlippedY) -t.scale else t.scale, centreX, centreY)
            // The matrix is rebuilt from current.filterApplied on every draw.
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix(current.filterApplied))
            drawBitmap(image, null, fitted(image.width.toFloat(), image.height.toFloat(), t.rotation), paint)
        }
        // drawReduced also draws through paint, so the filter must be cleared before the next
        // draw's background.
        paint.colorFilter = null
    }

    /** The centred rectangle of the image scaled to fit the frame once rotated by rotation degrees. */
    private fun fitted(imageWidth: Float, imageHeight: Float, rotation: Float): RectF {
        // For example, 90 degrees rounds to 1 quarter turn and 270 to 3, both odd, so the sides
        // swap for fitting, while 180 rounds to 2.
        val quarterTurn = abs((rotation / 90f).roundToInt()) % 2 == 1
        val (fitWidth, fitHeight) = if (quarterTurn) imageHeight to imageWidth else imageWidth to imageHeight
        // For example, a 4000 by 3000 picture in a 1000 by 1000 frame scales by min(0.25, 0.333) =
        // 0.25 to 1000 by 750, at top 125. The rectangle is laid out unrotated, and the canvas
        // rotation then turns it so that its swapped sides fit.
        val scale = min(width / fitWidth, height / fitHeight)
        val w = imageWidth * scale
        val h = imageHeight * scale
        return RectF((width - w) / 2f, (height - h) / 2f, (width + w) / 2f, (height + h) / 2f)
    }

    private fun drawBackground(canvas: Canvas, image: Bitmap) {
        val background = current.background
        when (background.type) {
            // Blur reduces by 8 times the intensity and pixelate by the intensity itself. For
            // example, intensity 2 on a 1000-pixel-wide frame gives a blur buffer 62 pixels wide,
            // but a pixel grid 500 wide.
            BackgroundType.BLUR -> drawReduced(canvas, image, background.intensity * BLUR_FACTOR, smooth = true)
            BackgroundType.PIXELATE -> drawReduced(canvas, image, background.intensity, smooth = false)
            BackgroundType.COLOR_HEX -> canvas.drawColor(background.color)
            BackgroundType.COLOR_GRADIENT, BackgroundType.PATTERN, BackgroundType.TEXTURE -> {
                // A drawable id takes precedence. Otherwise the name is looked up among the app's
                // drawables, and an unknown name gives 0, so no background is drawn.
                val id = if (background.drawableId != 0) background.drawableId
                else resources.getIdentifier(background.drawableName, "drawable", context.packageName)
                val drawable = (if (id != 0) ContextCompat.getDrawable(context, id) else null) ?: return
                // Gradients, and drawables that are not bitmaps, are stretched over the whole
                // frame instead.
                if (background.type != BackgroundType.COLOR_GRADIENT && drawable is BitmapDrawable) {
                    // Patterns and textures repeat at their own size.
                    val tile = Paint().apply { shader = BitmapShader(drawable.bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) }
                    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), tile)
                } else {
                    drawable.setBounds(0, 0, width, height)
                    drawable.draw(canvas)
                }
            }
            BackgroundType.NONE -> {}
        }
    }

    /**
     * Fills the frame with the image cropped to cover it, first reduced by factor: scaled back up
     * smoothly that blurs it, in blocks it pixelates it.
     */
    private fun drawReduced(canvas: Canvas, image: Bitmap, factor: Float, smooth: Boolean) {
        // Factors below 1 count as 1, and each side is at least 1 pixel, so an intensity of 0
        // gives a full-size copy with no blur.
        val reduced = Bitmap.createBitmap(
            max(1, (width / max(1f, factor)).toInt()), max(1, (height / max(1f, factor)).toInt()), Bitmap.Config.ARGB_8888,
        )
        // The larger ratio makes the picture cover the frame. For example, a 4000 by 3000 picture
        // in a 1000 by 1000 frame scales by 1/3 and crops a square of about 3000 starting at left
        // 500.
        val scale = max(width / image.width.toFloat(), height / image.height.toFloat())
        val cropWidth = (width / scale).toInt()
        val cropHeight = (height / scale).toInt()
        val left = (image.width - cropWidth) / 2
        val top = (image.height - cropHeight) / 2
        Canvas(reduced).drawBitmap(image, Rect(left, top, left + cropWidth, top + cropHeight), Rect(0, 0, reduced.width, reduced.height), paint)
        // The filtering paint turns the enlargement into a blur. blockPaint keeps each reduced
        // pixel a hard square, which gives the pixelation.
        canvas.drawBitmap(reduced, null, Rect(0, 0, width, height), if (smooth) paint else blockPaint)
    }

    private fun scaledCopy(image: Bitmap, size: Int): Bitmap {
        // Never enlarges. For example, 2048 by 1536 with size 256 scales by 0.125 to 256 by 192,
        // while a 100-pixel image stays 100.
        val scale = min(1f, size / max(image.width, image.height).toFloat())
        return Bitmap.createScaledBitmap(image, max(1, (image.width * scale).toInt()), max(1, (image.height * scale).toInt()), true)
    }

    companion object {
        private const val MAX_SIZE = 2048
        private const val THUMBNAIL_SIZE = 256
        private const val BLUR_FACTOR = 8f

        /** The colour matrix of a filter: each of its settings applied in turn. */
        fun colorMatrix(filter: FilterList): ColorMatrix {
            val matrix = ColorMatrix()
            // postConcat chains the settings, so each one acts on the colours the previous ones
            // produced.
            for (setting in filter.listOfFilters) {
                val v = setting.currentValue
                val step = when (setting.type) {
                    // Adds v × 255 to red, green and blue; for example, v = 0.1 adds about 25.5 to
                    // each.
                    FilterType.BRIGHTNESS -> ColorMatrix(floatArrayOf(1f, 0f, 0f, 0f, v * 255, 0f, 1f, 0f, 0f, v * 255, 0f, 0f, 1f, 0f, v * 255, 0f, 0f, 0f, 1f, 0f))
                    // Scales by v about mid grey. For example, v = 1.5 gives an offset of −64, so
                    // 128 stays 128 and 200 becomes 236.
                    FilterType.CONTRAST -> (128 * (1 - v)).let { o -> ColorMatrix(floatArrayOf(v, 0f, 0f, 0f, o, 0f, v, 0f, 0f, o, 0f, 0f, v, 0f, o, 0f, 0f, 0f, 1f, 0f)) }
                    FilterType.SATURATION -> ColorMatrix().apply { setSaturation(v) }
                    // For example, v = 0.2 scales red by 1.2 and blue by 0.8, leaving green and
                    // alpha as they were.
                    FilterType.WARMTH -> ColorMatrix().apply { setScale(1 + v, 1f, 1 - v, 1f) }
                }
                matrix.postConcat(step)
            }
            return matrix
        }
    }
}
