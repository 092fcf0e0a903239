// Stand-in for Android Image Cropper's CropImageView: a plain view.
package com.canhub.cropper

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** The cropped image (getCroppedImage). */
    var croppedImage: Bitmap? = null
    companion object { @JvmStatic fun c(view: CropImageView): Bitmap? = view.croppedImage }
}
