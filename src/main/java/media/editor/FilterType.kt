package media.editor

/** The colour adjustments a filter is made of; each Filter gives one a value. */
enum class FilterType { BRIGHTNESS, CONTRAST, SATURATION, WARMTH }
