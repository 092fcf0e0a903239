// Test helper: the device's MediaStore as a content provider of photo rows, read by the columns asked, each photo a solid-colour image.
package unnamed

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

abstract class MediaRows : ContentProvider() {
    /** The photos, as (id, album, date added). */
    abstract fun rows(): List<Triple<Long, String, Long>>

    /** The image of photo [id]. */
    open fun photoOf(id: Long): Uri = photo("photo-$id.jpg")

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
        MatrixCursor(projection).apply {
            for ((id, album, date) in rows()) {
                addRow(projection!!.map { mapOf("_id" to id, "bucket_display_name" to album, "date_added" to date)[it] })
            }
        }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(photoOf(uri.lastPathSegment!!.toLong()).path!!), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
