/*
 * The app's image files: generated images saved as JPEG into the app's storage or into the
 * gallery (MediaStore, Pictures/TelreVel), with the watermark drawn when the flag says so, and
 * images deleted once nothing refers to them.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.File
import java.io.OutputStream

class ImageFileManager(val context: Context) {

    /** Saves into filesDir/images and returns the file's Uri. */
    fun saveImage(bitmap: Bitmap, watermark: Boolean): Uri {
        val dir = File(context.filesDir, "images").apply { mkdirs() }
        val file = File(dir, "outfit_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { write(bitmap, watermark, it) }
        return Uri.fromFile(file)
    }

    /** Saves into the gallery; null when MediaStore gives no entry to write. */
    fun saveImageToGallery(bitmap: Bitmap, watermark: Boolean): Uri? {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "TelreVel_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // Android 10 and later keep the entry hidden until its bytes are written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/TelreVel")
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        resolver.openOutputStream(uri)?.use { write(bitmap, watermark, it) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
        }
        return uri
    }

    /** A file Uri (or a bare path) is deleted from disk, any other through the content resolver. */
    fun deleteImage(uri: Uri): Boolean = try {
        if (uri.scheme == null || uri.scheme == "file") File(uri.path ?: "").delete()
        else context.contentResolver.delete(uri, null, null) > 0
    } catch (e: Exception) {
        false
    }

    private fun write(bitmap: Bitmap, watermark: Boolean, out: OutputStream) {
        val image = if (watermark) withWatermark(bitmap) else bitmap
        image.compress(Bitmap.CompressFormat.JPEG, 95, out)
    }

    private fun withWatermark(bitmap: Bitmap): Bitmap {
        val copy = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            alpha = 180
            textSize = copy.width / 20f
        }
        Canvas(copy).drawText("TelreVel", copy.width * 0.05f, copy.height * 0.95f, paint)
        return copy
    }
}
