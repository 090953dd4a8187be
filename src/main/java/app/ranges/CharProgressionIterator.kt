/*
 * Walks characters from first toward last by step, holding the cursor as an Int code; a range that
 * is empty for the step's sign reports no elements.
 */
package app.ranges

internal class CharProgressionIterator(first: Char, last: Char, private val step: Int) : CharIterator() {
    private val end: Int = last.code
    private var hasMore: Boolean = if (step > 0) first <= last else first >= last
    private var nextValue: Int = if (hasMore) first.code else last.code

    override fun hasNext(): Boolean = hasMore

    override fun nextChar(): Char {
        val value = nextValue
        // Reaching end clears hasMore, and any further call throws.
        if (value == end) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            nextValue += step
        }
        return value.toChar()
    }
}
