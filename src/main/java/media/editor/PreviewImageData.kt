/*
 * Holds the editable state of one preview image: URI, transformation, aspect, background, camera
 * flag and applied filters. hasEdits compares this state with the defaults, reset restores part of
 * it, and copy builds a new instance with its own MediaTransformation.
 */
package media.editor

import android.net.Uri
import android.util.Log
import common.FilterDefaults

data class PreviewImageData(
	var uri: Uri? = null,
	var mediaTransformation: MediaTransformation = MediaTransformation(),
	var aspect: String = "1:1",
	var background: ContentBackground = DEFAULT_BACKGROUND,
	var isImageFromCamera: Boolean = false,
	var filterApplied: FilterList = FilterList("Original", FilterDefaults.originalFilters)
)  {
	
	/** Set once the image has been saved, so leaving the editor asks nothing more. */
	var show_completion_state: Boolean = false

	/**
	 * Recomputed on every read, so each access also writes hasEdits' debug logs.
	 */
	val isEdited: Boolean get() = hasEdits()

	companion object {
		// Blur at intensity 1.5; data-class equality means any ContentBackground(1.5f, BLUR)
		// counts as unchanged.
		val DEFAULT_BACKGROUND = ContentBackground(1.5f, BackgroundType.BLUR)
	}
	/**
	 * isImageFromCamera, filterApplied and show_completion_state keep their values.
	 */
	fun reset() {
		uri = null
		aspect = "1:1"
		mediaTransformation = MediaTransformation()
		background = DEFAULT_BACKGROUND
	}
	
	fun hasEdits(): Boolean {
		Log.d("onBackPressed", "${aspect} != 1:1 -> ${aspect != "1:1"}")
		// This flag and backgroundChanged only feed the log. The return value rebuilds the default
		// with the current sizes, so a scale of 1.2 or an aspect of "4:3" returns true, while a
		// new mediaSize alone does not.
		val transformationChanged = mediaTransformation != MediaTransformation()
		val backgroundChanged = background != DEFAULT_BACKGROUND
		
		Log.d("onBackPressed", "MediaTransformation: $transformationChanged, Background: $backgroundChanged, Aspekt: ${aspect != "1:1"}")
		// Sizes are ignored when checking the transformation for changes
		return !mediaTransformation.equals(MediaTransformation(mediaTransformation.mediaSize, mediaTransformation.holderSize)) ||
			background != DEFAULT_BACKGROUND ||
			aspect != "1:1"
	}
	/**
	 * The translation PointF and the background object are shared with this instance, and
	 * show_completion_state is not carried over.
	 */
	fun copy(): PreviewImageData {
		val copy = PreviewImageData(
			uri = uri,
			mediaTransformation = MediaTransformation(
				mediaSize = mediaTransformation.mediaSize,
				holderSize = mediaTransformation.holderSize,
				translation = mediaTransformation.translation,
				rotation = mediaTransformation.rotation,
				scale = mediaTransformation.scale,
				isFlippedX = mediaTransformation.isFlippedX,
				isFlippedY = mediaTransformation.isFlippedY,
				scaleCorrection = mediaTransformation.scaleCorrection
			),
			aspect = aspect,
			background = background,
			isImageFromCamera = isImageFromCamera,
			filterApplied = filterApplied,
		)
		return copy
	}
}
