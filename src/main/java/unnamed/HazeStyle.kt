/*
 * Bundles a background color, a tint list, a blur radius and a fallback tint into a value type
 * whose equality, hash and text also include a fixed noise factor of -1.0. Color and radius are
 * compared and printed through LongBits, DpUnits and ColorHolder, not raw operators.
 */
package unnamed

class HazeStyle(
    val backgroundColor: Long,
    val tints: List<Any>,
    val blurRadius: Float,
    val fallbackTint: FallbackTint
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HazeStyle) return false
        val style = other
        // noiseFactor is fixed at -1.0 on both sides
        return LongBits.areEqual(this.backgroundColor, style.backgroundColor) &&
                this.tints == style.tints &&
                DpUnits.areEqual(this.blurRadius, style.blurRadius) &&
                (-1.0f).compareTo(-1.0f) == 0 &&
                this.fallbackTint == style.fallbackTint
    }

    /**
     * Folds the fields that equals compares, in the same order and with multiplier 31, so equal
     * styles hash alike. The fixed -1.0 term shifts every hash by the same amount.
     */
    override fun hashCode(): Int {
        var res = HashHelpers.hashList(this.backgroundColor.hashCode() * 31, 31, this.tints)
        res = SharedHelpers.hashFloat(-1.0f, SharedHelpers.hashFloat(this.blurRadius, res, 31), 31)
        return this.fallbackTint.hashCode() + res
    }

    override fun toString() =
        "HazeStyle(backgroundColor=${ColorHolder.describe(backgroundColor)}, " +
                "tints=$tints, " +
                "blurRadius=${DpUnits.describe(blurRadius)}, " +
                "noiseFactor=-1.0, " +
                "fallbackTint=$fallbackTint)"

    companion object {
        @JvmField
        val DEFAULT = HazeStyle(ColorHolder.UNSPECIFIED, emptyList(), Float.NaN, FallbackTint.DEFAULT)
    }

}
