/*
 * Checks the album list the picker builds from the device's photo rows. The provider registered
 * under the media authority answers the MediaStore queries, and the repository's first emission is
 * compared whole.
 */
package unnamed

import android.net.Uri
import android.provider.MediaStore
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.virtualtryon.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaAlbumRepositoryTest {
    /** The device's MediaStore: three photos, newest first, in two buckets. */
    class Photos : MediaRows() {
        /**
         * Bucket names are given as stored; the padded Screenshots name comes back trimmed. Ids 11
         * to 13 carry dates 300 down to 100.
         */
        override fun rows() = listOf(Triple(11L, "Camera", 300L), Triple(12L, " Screenshots ", 200L), Triple(13L, "Camera", 100L))
    }

    @Test
    fun thePickerListsPhotoAlbumsWithTheirCoversAndAnAllEntry() {
        Robolectric.buildContentProvider(Photos::class.java).create("media")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = TelreVelApp.instance
        val albums = runBlocking { app.scope.get<MediaAlbumRepository>().observeAlbums("Camera", MediaType.PHOTO).first() }
        val photo = { id: Long -> Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$id") }
        // Each album's cover is its newest photo and its count is its rows: Camera holds 11 and
        // 13, so its count is 2 and its cover 11. The all entry, with its own id, counts all 3,
        // takes 11 as cover and comes after the buckets.
        assertEquals(listOf(
            PortraitItem("Camera", "Camera", photo(11), 2),
            PortraitItem("Screenshots", "Screenshots", photo(12), 1),
            PortraitItem("-1000L", app.getString(R.string.image_picker_section_all_photos), photo(11), 3),
        ), albums)
    }
}
