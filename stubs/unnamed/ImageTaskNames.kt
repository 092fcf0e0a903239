// Stand-in names for the library branches of ImageTaskCoroutine: the cropper's bitmap load and crop results (kinds 2, 1), the navigator state whose finished transitions kind 3 completes, and an animation's image assets with their logger and resize helper (kind 11).
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow

class PipelineHolder(@JvmField val viewReference: WeakReference<*>)
class DecodeHolder(@JvmField val viewReference: WeakReference<*>)

class DecodeResult(val bitmap: Bitmap?, val uri: Uri?, val error: Exception?, val sampleSize: Int)

class DecodeOutcome(
    val uri: Uri?, val bitmap: Bitmap?, val loadSampleSize: Int, val degreesRotated: Int,
    val flipHorizontally: Boolean, val flipVertically: Boolean, val error: Exception?,
)

/** A navigation back-stack entry. */
interface NetworkState

class NavigatorStateHolder {
    val backStack = BackStack()
    val finished = ArrayList<NetworkState>()
    fun markComplete(entry: NetworkState) { finished += entry }
    class BackStack { val flow = MutableStateFlow<List<NetworkState>>(emptyList()) }
}

interface SelectorHolder {
    fun state(): NavigatorStateHolder
}

class ImageAsset(val fileName: String, val width: Int, val height: Int) {
    var bitmap: Bitmap? = null
}

interface TypefaceCollection {
    fun imageAssets(): Map<String, ImageAsset>
}

object AssetLogger {
    fun warning(message: String) = Logger2.d(message)
}

object BitmapUtils {
    /** Scales the bitmap to width x height unless it has that size already. */
    fun resizeIfNeeded(bitmap: Bitmap?, width: Int, height: Int): Bitmap? =
        if (bitmap == null || (bitmap.width == width && bitmap.height == height)) bitmap
        else Bitmap.createScaledBitmap(bitmap, width, height, true).also { bitmap.recycle() }
}
