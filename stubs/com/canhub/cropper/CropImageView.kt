// Stand-in for Android Image Cropper's CropImageView: a plain view keeping the shown image, its crop window and rotation, and the bitmap workers' fields under their obfuscated names.
package com.canhub.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.View

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** The cropped image (getCroppedImage). */
    var croppedImage: Bitmap? = null
    /** The bitmap loading (a0) and cropping (b0) worker jobs. */
    @JvmField var a0: Any? = null
    @JvmField var b0: Any? = null
    /** The image's rotation and flips (w, y, z). */
    @JvmField var w = 0
    @JvmField var y = false
    @JvmField var z = false
    /** The set-image-uri (N) and crop (O) complete listeners. */
    @JvmField var N: Any? = null
    @JvmField var O: Any? = null
    var image: Bitmap? = null
    var imageUri: Uri? = null
    var cropRect: Rect? = null
    var rotatedDegrees = 0
    val cropPoints: FloatArray get() = cropRect?.let { floatArrayOf(it.left.toFloat(), it.top.toFloat(), it.right.toFloat(), it.top.toFloat(), it.right.toFloat(), it.bottom.toFloat(), it.left.toFloat(), it.bottom.toFloat()) } ?: FloatArray(8)
    val wholeImageRect: Rect? get() = image?.let { Rect(0, 0, it.width, it.height) }

    /** Hides the progress shown while a worker runs. */
    fun i() = invalidate()

    /** Shows a loaded bitmap with its uri, sample size and rotation; the crop window covers it. */
    fun g(bitmap: Bitmap?, imageResource: Int, uri: Uri?, sampleSize: Int, degrees: Int) {
        image = bitmap
        imageUri = uri
        rotatedDegrees = degrees
        cropRect = wholeImageRect
        invalidate()
    }
    companion object { @JvmStatic fun c(view: CropImageView): Bitmap? = view.croppedImage }
}
