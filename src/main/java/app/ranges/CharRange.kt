/*
 * Holds an inclusive char range whose equality and hash treat every empty range (first greater
 * than last) as one value, the same value as EMPTY.
 */
package app.ranges

internal class CharRange(start: Char, endInclusive: Char) {
    val first: Char = start
    val last: Char = endInclusive

    operator fun contains(ch: Char): Boolean = first <= ch && ch <= last

    // Two empty ranges are equal regardless of their bounds
    override fun equals(other: Any?): Boolean =
        other is CharRange && (first > last && other.first > other.last || first == other.first && last == other.last)

    /**
     * All empty ranges hash to -1, so hashCode agrees with equals.
     */
    override fun hashCode(): Int =
        if (first > last) -1 else 31 * first.code + last.code

    override fun toString(): String = "$first..$last"

    companion object {
        val EMPTY = CharRange('\u0001', '\u0000')
    }
}
