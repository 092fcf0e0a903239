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

    /** The generating dialog: the progress, cancel, and the speed-up screen (shown when [visible]). */
    @JvmStatic
    fun a(visible: Boolean, progress: Int, onCancel: () -> Unit, onSpeedUp: () -> Unit, modifier: androidx.compose.ui.Modifier?,
          composer: unnamed.st0, changed: Int, defaults: Int) {
        composer.emit("Dialog", { this.modifier = modifier ?: androidx.compose.ui.Modifier }) {
            androidx.compose.material3.recordText("$progress%", androidx.compose.ui.Modifier)
            composer.emit("Button", { onClick = onCancel }) { androidx.compose.material3.recordText(unnamed.StringResources.stringResource(com.calvoza.telrevel.virtualtryon.R.string.common_cancel, composer), androidx.compose.ui.Modifier) }
            if (visible) composer.emit("Button", { onClick = onSpeedUp }) { androidx.compose.material3.recordText("Speed up", androidx.compose.ui.Modifier) }
        }
    }
}
