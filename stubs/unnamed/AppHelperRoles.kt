// Stand-in names: the library roles AppHelper plays (bitmap pool, media data source, Compose shape, provider, object constructor ...).
package unnamed

import android.media.MediaDataSource
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import java.nio.ByteBuffer

/** A bitmap pool under the image loader's name (BitmapStore). */
typealias BitmapPool = BitmapStore

/** Makes a new instance of a collection (a JSON parser's object constructor). */
interface ImageLoaderFactory { fun construct(): Any }

/** Tells two state values apart (a snapshot mutation policy). */
interface ImageDecoder { fun equivalent(a: Any?, b: Any?): Boolean }

/** Supplies a component (a dependency provider). */
interface ImageDecoderHost { fun get(): Any }

/** Feeds a media extractor from a payload (a video frame decoder's source). */
interface MediaSourceFactory { fun setDataSource(extractor: MediaExtractor, data: Any) }

/** Feeds a metadata retriever from a payload. */
interface BitmapAllocator { fun setDataSource(retriever: MediaMetadataRetriever, data: Any) }

/** An image request's transition (the none-transition factory). */
interface ImageRequestHandler

/** The shape of a layout node: its outline for a size, direction and density. */
interface TransitionFactory { fun createOutline(size: Long, layoutDirection: LayoutDir, density: DensityScale): ShapeOutline }

/** The image loader's configuration. */
class ConfigInit

enum class LayoutDir { Ltr, Rtl }

interface DensityScale {
    val density: Float
    fun toPx(dp: Float): Float = dp * density
}

data class BoundsRect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    fun width() = right - left
    fun height() = bottom - top
}

open class ShapeOutline

class RectangleOutline(val rect: BoundsRect) : ShapeOutline()

/** A size packed in a Long: width in the high 32 bits, height in the low ones, as float bits. */
object SizeUtil {
    @JvmStatic fun width(size: Long): Float = Float.fromBits((size ushr 32).toInt())
    @JvmStatic fun height(size: Long): Float = Float.fromBits(size.toInt())
}

/** The dependency graph's generated component and its not-null check. */
object ProvidedComponent {
    @JvmStatic fun create(): Any = Any()
}

object ProvidesChecks {
    @JvmStatic fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}

/** A media data source reading a byte buffer. */
class ByteBufferDataSource(private val buffer: ByteBuffer) : MediaDataSource() {
    override fun readAt(position: Long, dest: ByteArray, offset: Int, size: Int): Int {
        if (position >= buffer.limit()) return -1
        val view = buffer.duplicate().apply { position(position.toInt()) }
        val count = minOf(size, view.remaining())
        view.get(dest, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() {}
}
