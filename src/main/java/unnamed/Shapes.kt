/*
 * Groups five corner shapes, from extraSmall to extraLarge, each fixed to the matching
 * DefaultShapes value when the object is built, and gives the group value equality.
 */
package unnamed

class Shapes {
    @JvmField val extraSmall: CornerShape = DefaultShapes.extraSmall
    @JvmField val small: CornerShape = DefaultShapes.small
    @JvmField val medium: CornerShape = DefaultShapes.medium
    @JvmField val large: CornerShape = DefaultShapes.large
    @JvmField val extraLarge: CornerShape = DefaultShapes.extraLarge

    /**
     * Two Shapes are equal only when all five shapes are equal in order; the identity check saves
     * comparing a Shapes object with itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Shapes) {
            return false
        }
        if (extraSmall != other.extraSmall) {
            return false
        }
        if (small != other.small) {
            return false
        }
        if (medium != other.medium) {
            return false
        }
        if (large != other.large) {
            return false
        }
        if (extraLarge != other.extraLarge) {
            return false
        }
        return true
    }

    /**
     * Combines the five shape hashes with the usual multiply-by-31 chain, in the same order that
     * equals checks them, so equal objects hash the same.
     */
    override fun hashCode(): Int {
        var result = extraSmall.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + large.hashCode()
        return 31 * result + extraLarge.hashCode()
    }

    override fun toString(): String =
        "Shapes(extraSmall=$extraSmall, small=$small, medium=$medium, large=$large, extraLarge=$extraLarge)"

    /** A shape with all four corners rounded by one radius, and the circle. */
    companion object {
        @JvmStatic fun rounded(radius: Float) = androidx.compose.foundation.shape.RoundedCornerShape(radius, radius, radius, radius)
        @JvmField val circle = androidx.compose.foundation.shape.RoundedCornerShape(50)
    }
}
