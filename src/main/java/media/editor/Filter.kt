/*
 * One filter setting: its FilterType, current value and isAcv flag.
 */
package media.editor

data class Filter(
	val type: FilterType,
	val currentValue: Float,
	val isAcv: Boolean
)
