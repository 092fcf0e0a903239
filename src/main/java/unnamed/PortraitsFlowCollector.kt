/*
 * Walks a PortraitBits owner lazily, yielding indices taken from an optional int array and from
 * two 64-bit masks.
 */
package unnamed

internal class PortraitsFlowCollector(private val owner: PortraitBits) {
    // Yields the explicit indices first, then the set bits of the low block
    // (starting at offset), then those of the high block (starting at offset + 64).
    fun asSequence(): Sequence<Int> = sequence {
        val highBits: Long = owner.highMask
        val offset: Int = owner.base
        val lowBits: Long = owner.lowMask
        // The owner's fields are read once, when iteration starts. For example, extraIndices [7],
        // base 10, lowMask 0b101 and highMask 1 yield 7, 10, 12, 74, and duplicates are not
        // removed.
        val array: IntArray? = owner.extraIndices

        array?.let {
            for (i in it.indices) {
                yield(it[i])
            }
        }
        if (lowBits != 0L) {
            for (i in 0..63) {
                if ((lowBits and (1L shl i)) != 0L) {
                    yield(offset + i)
                }
            }
        }
        if (highBits != 0L) {
            for (i in 0..63) {
                if ((highBits and (1L shl i)) != 0L) {
                    yield(i + 64 + offset)
                }
            }
        }
    }
}
