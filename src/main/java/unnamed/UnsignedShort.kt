/*
 * Wraps a Short read as unsigned 0..65535 for ordering and text; equality uses raw bits, so Short
 * -1 prints and sorts as 65535.
 */
package unnamed

class UnsignedShort(val value: Short) : Comparable<UnsignedShort> {
    override fun equals(other: Any?): Boolean {
        return other is UnsignedShort && this.value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun compareTo(other: UnsignedShort): Int {
        return (this.value.toInt() and 0xFFFF).compareTo(other.value.toInt() and 0xFFFF)
    }

    override fun toString(): String {
        return (value.toInt() and 0xFFFF).toString()
    }
}
