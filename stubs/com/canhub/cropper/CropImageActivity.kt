// Stand-in for Android Image Cropper's crop activity and options under the obfuscated names the bitmap workers' results reach (c options, d view, i crop, j set result; j0 initial rect, k0 initial rotation, t0 skip editing).
package com.canhub.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri

class CropImageOptions {
    @JvmField var j0: Rect? = null
    @JvmField var k0: Int = 0
    @JvmField var t0: Boolean = false
}

open class CropImageActivity : Activity() {
    @JvmField var c = CropImageOptions()
    @JvmField var d: CropImageView? = null

    /** Crops the shown image and returns it as the result. */
    fun i() = j(null, null, 1)

    /** Finishes with the cropped image's uri, or the error. */
    fun j(uri: Uri?, error: Exception?, sampleSize: Int) {
        setResult(if (error == null) RESULT_OK else 204, Intent().setData(uri))
        finish()
    }
}
