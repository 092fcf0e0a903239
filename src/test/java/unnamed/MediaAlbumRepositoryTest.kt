package unnamed

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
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
    class Photos : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf(11L, "Camera", 300L))
                addRow(arrayOf(12L, " Screenshots ", 200L))
                addRow(arrayOf(13L, "Camera", 100L))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun thePickerListsPhotoAlbumsWithTheirCoversAndAnAllEntry() {
        Robolectric.buildContentProvider(Photos::class.java).create("media")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = TelreVelApp.instance
        val albums = runBlocking { app.scope.get<MediaAlbumRepository>().observeAlbums("Camera", MediaType.PHOTO).first() }
        val photo = { id: Long -> Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$id") }
        assertEquals(listOf(
            PortraitItem("Camera", "Camera", photo(11), 2),
            PortraitItem("Screenshots", "Screenshots", photo(12), 1),
            PortraitItem("-1000L", app.getString(R.string.image_picker_section_all_photos), photo(11), 3),
        ), albums)
    }
}
