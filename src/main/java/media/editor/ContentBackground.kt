/*
 * Describes a content background as a drawable, a color (hex text plus parsed int) or a blur-style
 * intensity, tagged with a BackgroundType; each secondary constructor fills only the fields its
 * kind needs.
 */
package media.editor

import android.graphics.Color
import android.util.Log
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class ContentBackground(
	@DrawableRes
	var drawableId: Int = 0,
	var drawableName: String = "",
	var colorHex: String = "",
	@ColorInt var color: Int = 0,
	var intensity: Float = 0f,
	val type: BackgroundType = BackgroundType.NONE
) {
	constructor(colorHex: String, type: BackgroundType) : this(drawableId = 0, colorHex = colorHex, type = type) {
		this.colorHex = colorHex
		// A hex string that cannot be parsed is logged and leaves color at 0 instead of throwing.
		this.color = try {
			Color.parseColor(colorHex)
		} catch (e: Exception) {
			Log.e("ContentBackground", e.message, e)
			0
		}
	}
	
	constructor(intensity: Float, type: BackgroundType) : this(type = type) {
		this.intensity = intensity
	}
	
}
