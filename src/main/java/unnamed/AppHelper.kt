/*
 * Adapts one object to many roles, and only `type` changes its behavior, in `toString`. Its bitmap
 * methods never pool anything: `get` and `getDirty` always allocate, `put` recycles, and
 * `trimMemory` and `clearMemory` do nothing. The DNS lookup keeps IPv4 results, and both media
 * `setDataSource` overloads need a `ByteBuffer` payload. The companion holds preset instances and
 * builds the premium-screen intent and per-key sign-in preference files.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import com.calvoza.telrevel.screen.premium.PremiumActivity
import okhttp3.Dns
import java.io.IOException
import java.net.InetAddress
import java.nio.ByteBuffer
import java.util.TreeMap

open class AppHelper(val type: Int) : ImageLoaderFactory, ImageDecoder, BitmapPool, ImageDecoderHost,
    MediaSourceFactory, BitmapAllocator, Dns, ImageRequestHandler, TransitionFactory {

    /**
     * The config is ignored and a fixed type is used, so `toString` falls back to the default.
     */
    constructor(config: ConfigInit) : this(11)

    /** Resolves [hostname] and keeps only the IPv4 addresses. */
    override fun lookup(hostname: String): List<InetAddress> {
        // IPv4 addresses are 4 bytes and IPv6 ones are 16; a host that resolves only to IPv6
        // yields an empty list.
        return Dns.SYSTEM.lookup(hostname).filter { it.address.size == 4 }
    }

    override fun trimMemory(level: Int) {}

    /**
     * Every call allocates a new bitmap, so nothing handed to `put` is ever reused.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun put(bitmap: Bitmap) {
        // The bitmap is recycled rather than stored, so callers must not draw or read it after
        // handing it back.
        bitmap.recycle()
    }

    override fun equivalent(a: Any?, b: Any?): Boolean {
        return a == b
    }

    override fun get(): Any {
        val component = ProvidedComponent.create()
        ProvidesChecks.checkNotNull(component)
        return component
    }

    @Throws(IOException::class)
    override fun setDataSource(extractor: MediaExtractor, data: Any) {
        // Any payload other than a `ByteBuffer` makes this cast throw `ClassCastException` before
        // the extractor is touched.
        val buffer = data as ByteBuffer
        extractor.setDataSource(ByteBufferDataSource(buffer))
    }

    /** A rectangle as wide as [size] that reaches 30 units beyond its top and bottom edges. */
    override fun createOutline(size: Long, layoutDirection: LayoutDir, density: DensityScale): ShapeOutline {
        // If `toPx` returns 60 for a size 100 wide and 50 high, the bounds run from (0, -60) to
        // (100, 110).
        val extra = density.toPx(30.0f)
        return RectangleOutline(BoundsRect(0.0f, -extra, SizeUtil.width(size), SizeUtil.height(size) + extra))
    }

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun setDataSource(retriever: MediaMetadataRetriever, data: Any) {
        val buffer = data as ByteBuffer
        retriever.setDataSource(ByteBufferDataSource(buffer))
    }

    override fun clearMemory() {}

    override fun toString(): String {
        // Types 3 and 4 report fixed names; every other type, including the preset 1, 2 and 5,
        // uses the default.
        return when (type) {
            3 -> "coil.transition.NoneTransition"
            4 -> "StructuralEqualityPolicy"
            else -> super.toString()
        }
    }

    override fun construct(): Any {
        // Each call returns a new empty map whose keys are kept in natural order, so keys put into
        // it must be mutually comparable.
        return TreeMap<Any, Any>()
    }

    companion object {

        @JvmField
        val TYPE_1 = AppHelper(1)
        @JvmField
        val TYPE_2 = AppHelper(2)
        @JvmField
        val TYPE_3 = AppHelper(3)
        @JvmField
        val TYPE_4 = AppHelper(4)
        @JvmField
        val TYPE_5 = AppHelper(5)

        @JvmField
        var primaryInstance: AppHelper? = null
        @JvmField
        var secondaryInstance: AppHelper? = null

        @JvmStatic
        fun createIntent(context: Context, source: String): Intent {
            val intent = Intent(context, PremiumActivity::class.java).apply {
                putExtra("source", source)
                // The mode travels as its ordinal, so the reader must map it back by position.
                putExtra("screen_mode", ScreenMode.NORMAL.ordinal)
                putExtra("should_open_home_screen_after_close", false)
            }
            return intent
        }

        @JvmStatic
        fun getSignInPreferences(context: Context, key: String): SharedPreferences =
            context.getSharedPreferences(
                "com.google.firebase.auth.internal.browserSignInSessionStore.$key",
                Context.MODE_PRIVATE
            )

        @JvmStatic
        fun clearAll(preferences: SharedPreferences) {
            // All removals are staged on one editor and committed together by `apply`, which
            // writes asynchronously; an empty store applies an empty edit.
            val editor = preferences.edit()
            preferences.all.keys.forEach { key ->
                editor.remove(key)
            }
            editor.apply()
        }
    }
}
