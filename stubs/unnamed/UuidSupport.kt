// Stand-ins for kotlin.uuid internals Uuid uses (serialization proxy, hex writer, ASCII charset) and Compose's packed CornerRadius.
package unnamed

import java.io.Serializable

class UuidSerializationProxy : Serializable {
    @JvmField var mostSigBits = 0L
    @JvmField var leastSigBits = 0L

    private fun readResolve(): Any = Uuid(mostSigBits, leastSigBits)
}

object TextSizeFactory {
    /** Writes bytes startByte until endByte of value (big-endian) as lower-case hex into dst at offset. */
    @JvmStatic fun writeHex(value: Long, dst: ByteArray, offset: Int, startByte: Int, endByte: Int) {
        var o = offset
        for (i in startByte until endByte) {
            val b = (value shr (56 - 8 * i)).toInt() and 0xff
            dst[o++] = "0123456789abcdef"[b shr 4].code.toByte()
            dst[o++] = "0123456789abcdef"[b and 0xf].code.toByte()
        }
    }

    /** Compose's CornerRadius(x, y): both floats packed into one Long. */
    @JvmStatic fun cornerRadius(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

object CharsetConstants {
    @JvmField val charset: java.nio.charset.Charset = Charsets.US_ASCII
}
