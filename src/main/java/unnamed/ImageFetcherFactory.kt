/*
 * Chooses a fetcher for one image source, picked by kind. Kinds 1, 2, 3, 6 and 9 wrap in-memory
 * data directly. The others take a ParsedUri and return a UriFetcher only when its scheme matches;
 * otherwise they return null.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaDataSource

import java.nio.ByteBuffer

class ImageFetcherFactory(val kind: Int) : FetcherFactory<Any> {
    /**
     * data must already have the type its kind expects; a mismatch throws ClassCastException from
     * the cast.
     */
    override fun create(data: Any, options: RequestOptions, holder: ProductHolder): Fetcher? = when (kind) {
        1 -> BitmapFetcher(data as Bitmap, options, 0)
        2 -> BitmapFetcher(data as ByteArray, options, 1)
        3 -> BitmapFetcher(data as ByteBuffer, options, 2)
        6 -> BitmapFetcher(data as Drawable, options, 3)
        9 -> BitmapFetcher(data as MediaDataSource, options, 4)
        0 -> {
            val uri = data as ParsedUri
            val configs = BitmapConfigUtils.CONFIGS
            if (uri.scheme == "file" && CollectionUtils.firstOrNull(UriPaths.pathSegments(uri)) == "android_asset") {
                UriFetcher(uri, options, 0)
            } else null
        }
        4 -> {
            val uri = data as ParsedUri
            if (uri.scheme == "content") UriFetcher(uri, options, 1) else null
        }
        5 -> {
            val uri = data as ParsedUri
            if (uri.scheme == "data") UriFetcher(uri, options, 2) else null
        }
        7 -> {
            val uri = data as ParsedUri
            // Kind 7 accepts a URI with no scheme or a file scheme. It
            // returns null for file paths whose first segment is android_asset, which kind 0
            // takes, so the two never both match.
            if (uri.scheme.let { it == null || it == "file" }) {
                val configs = BitmapConfigUtils.CONFIGS
                // Asset URIs are handled by the asset fetcher
                if (uri.scheme == "file" && CollectionUtils.firstOrNull(UriPaths.pathSegments(uri)) == "android_asset") null
                else UriFetcher(uri, options, 3)
            } else null
        }
        8 -> {
            val uri = data as ParsedUri
            if (uri.scheme == "jar:file") UriFetcher(uri, options, 4) else null
        }
        else -> {
            val uri = data as ParsedUri
            if (uri.scheme == "android.resource") UriFetcher(uri, options, 5) else null
        }
    }
}
