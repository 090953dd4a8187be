/*
 * A named, ordered group of Filter settings, as used for PreviewImageData's applied filters.
 */
package media.editor

data class FilterList(
	val filterName: String,
	val listOfFilters: List<Filter>
)
