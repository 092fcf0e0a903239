// Stand-in for Okio's BufferedSource.inputStream() under the name the image decoding code uses.
package unnamed

import java.io.InputStream
import okio.BufferedSource

class SourceInputStream(private val source: BufferedSource, @Suppress("UNUSED_PARAMETER") kind: Int) : InputStream() {
    override fun read(): Int = if (source.exhausted()) -1 else source.readByte().toInt() and 0xff
    override fun read(b: ByteArray, off: Int, len: Int): Int = source.read(b, off, len)
    override fun close() = source.close()
}
