/*
 * The media picker's albums as MediaAlbumRepository builds them: the media kinds it lists, a media
 * row (its content uri, bucket and date), an album (id, label, cover, count), the cursor walk and
 * row mapping it reads MediaStore with, the album order, and the load behind observeAlbums.
 */
package unnamed

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

enum class MediaType { PHOTO, VIDEO, PHOTO_AND_VIDEO }

class MediaItem(@JvmField val uri: Uri, @JvmField val bucketName: String, @JvmField val dateAdded: Long)

data class PortraitItem(@JvmField val id: String, @JvmField val name: String, @JvmField val uri: Uri?, @JvmField val count: Int)

/** The cursor itself while it moves to a next row, then null. */
class CursorMoveFunction(val cursor: Cursor, val kind: Int) : () -> Cursor? {
    override fun invoke(): Cursor? = if (cursor.moveToNext()) cursor else null
}

/** Maps the current row to a media item under the queried content uri. */
class AlbumFlow(val idIndex: Int, val contentUri: Uri, val bucketIndex: Int, val dateIndex: Int) : (Cursor) -> MediaItem {
    override fun invoke(cursor: Cursor): MediaItem =
        MediaItem(ContentUris.withAppendedId(contentUri, cursor.getLong(idIndex)), cursor.getString(bucketIndex).orEmpty(), cursor.getLong(dateIndex))
}

/** Albums in the order of their labels. */
class CorrectingSlider2(val kind: Int) : Comparator<PortraitItem> {
    override fun compare(a: PortraitItem, b: PortraitItem): Int = a.name.compareTo(b.name, ignoreCase = true)
}

/** Loads the albums of a media kind off the main thread. */
class LoadAlbumsLambda(val repository: MediaAlbumRepository, val name: String, val mediaType: MediaType, val kind: Int) {
    suspend fun invoke(): List<*>? = withContext(Dispatchers.IO) { repository.loadAlbums(mediaType) }
}
