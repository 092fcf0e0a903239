// Stand-in: the blur library's tint and the value helpers under the names that HazeStyle calls.
package unnamed

/** The tint drawn where blurring is not available. */
class FallbackTint {
    companion object {
        @JvmField val DEFAULT = FallbackTint()
    }
}

/** Packed colours compare as their bits. */
object LongBits {
    fun areEqual(a: Long, b: Long): Boolean = a == b
}

/** Dp lengths: equal by their float values (unspecified, NaN, equals itself). */
object DpUnits {
    fun areEqual(a: Float, b: Float): Boolean = a.compareTo(b) == 0
    fun describe(value: Float): String = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"
}

object HashHelpers {
    fun hashList(hash: Int, multiplier: Int, list: List<*>): Int = (hash + list.hashCode()) * multiplier
}

fun SharedHelpers.hashFloat(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

/** The packed colour that means "no colour". */
val ColorHolder.UNSPECIFIED: Long get() = 16L

fun ColorHolder.describe(color: Long): String =
    if (color == UNSPECIFIED) "Color.Unspecified" else "Color(0x%016X)".format(color)
