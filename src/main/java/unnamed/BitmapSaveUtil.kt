/*
 * Loads a result image as a bitmap, and the app's outward links: a web page, the store page to
 * rate, a share text, and a feedback mail.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.URL

object BitmapSaveUtil {
    private const val FEEDBACK_EMAIL = "support@app.example"

    /** Reads the image at [url] (http(s), file or content), or throws when it can't be decoded. */
    @JvmStatic
    suspend fun decode(context: Context, url: String): Bitmap = withContext(Dispatchers.IO) {
        val uri = Uri.parse(url)
        val stream = when (uri.scheme) {
            "http", "https" -> URL(url).openStream()
            null -> java.io.File(url).inputStream()
            else -> context.contentResolver.openInputStream(uri)
        } ?: throw IOException("cannot open $url")
        stream.use { BitmapFactory.decodeStream(it) } ?: throw IOException("cannot decode $url")
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic
    fun rateApp(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
    }

    @JvmStatic
    fun shareApp(context: Context) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${context.packageName}")
        context.startActivity(Intent.createChooser(send, null))
    }

    @JvmStatic
    fun sendFeedback(context: Context) {
        context.startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$FEEDBACK_EMAIL"))
                .putExtra(Intent.EXTRA_SUBJECT, "Feedback")
        )
    }
}
