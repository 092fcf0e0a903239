/*
 * The share and store links of the saved-image and update screens (ActionLambda kinds 12, 13).
 */
package com.bumptech.glide

import android.content.Context
import android.content.Intent
import android.net.Uri
import unnamed.BitmapSaveUtil

object c_2 {
    /** Shares the image at [uri] through the system chooser. */
    @JvmStatic
    fun I(context: Context, uri: Uri) {
        val send = Intent(Intent.ACTION_SEND).setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, null))
    }

    /** Opens the app's store page. */
    @JvmStatic
    fun H(context: Context) = BitmapSaveUtil.rateApp(context)
}
