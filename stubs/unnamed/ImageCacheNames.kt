// Stand-in: the image loader's (Coil, not served) cache-key and image types under the names that MemoryCacheKey, ImageLoadInput and DrawableImage call.
package unnamed

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** Decides when two data values make the same memory-cache key. */
interface Keyer {
    fun isEqual(data: Any, other: Any): Boolean
    fun hashOf(data: Any): Int
}

/** The options of one image load; cache keys compare them by identity. */
class ProductHolder

/** The loader that runs image requests. */
class ImageLoader

/** One image request. */
class ImageRequest

/** Decides when two requests load the same model. */
interface ModelEqualityDelegate {
    fun areEqual(request: ImageRequest, other: ImageRequest): Boolean
    fun hashOf(request: ImageRequest): Int
}

/** An image that the loader can hold in its cache and draw. */
interface RenderableImage {
    fun getIntrinsicSize(): Long
    fun isShareable(): Boolean
    fun draw(canvas: Canvas)
    fun getHeight(): Int
    fun getWidth(): Int
}

/** A drawable's pixel size: its bitmap's for a bitmap drawable, else its intrinsic size. */
object DrawableSize {
    fun width(drawable: Drawable): Int = (drawable as? BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth
    fun height(drawable: Drawable): Int = (drawable as? BitmapDrawable)?.bitmap?.height ?: drawable.intrinsicHeight
}
