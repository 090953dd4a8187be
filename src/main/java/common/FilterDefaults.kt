/*
 * Holds the neutral filter set that FilterViewModel falls back to for any filter name that has no
 * settings of its own.
 */
package common

import media.editor.Filter
import media.editor.FilterType

object FilterDefaults {
    /** The "Original" filter: every adjustment at its neutral value. */
    val originalFilters: List<Filter> = listOf(
        Filter(FilterType.BRIGHTNESS, 0f, false),
        Filter(FilterType.CONTRAST, 1f, false),
        Filter(FilterType.SATURATION, 1f, false),
        Filter(FilterType.WARMTH, 0f, false),
    )
}
