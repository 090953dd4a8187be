/*
 * Mutable placement of media inside a holder; hasEdits counts every non-size field left at its
 * default as untouched.
 */
package media.editor

import android.graphics.PointF
import android.util.Size

data class MediaTransformation(
	var mediaSize: Size = Size(0, 0),
	var holderSize: Size = Size(0, 0),
	val translation: PointF = PointF(),
	var rotation: Float = 0f,
	var scale: Float = 1f,
	var isFlippedX: Boolean = false,
	var isFlippedY: Boolean = false,
	var scaleCorrection: Float = 0f
)
