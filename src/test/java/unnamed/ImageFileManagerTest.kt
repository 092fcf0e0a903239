package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.screen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageFileManagerTest {
    private val app = Robolectric.buildActivity(MainActivity::class.java).setup().get().application as TelreVelApp

    @Test
    fun savesIntoAppStorageAndGalleryAndDeletesTheFile() {
        val files = ImageFileManager(app)
        val bitmap = Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }

        val saved = files.saveImage(bitmap, true)
        val file = File(saved.path!!)
        assertEquals(File(app.filesDir, "images"), file.parentFile)
        assertEquals(40, BitmapFactory.decodeFile(file.path).width)

        val gallery = files.saveImageToGallery(bitmap, false)
        assertEquals("media", gallery!!.authority)

        assertTrue(files.deleteImage(saved))
        assertFalse(file.exists())
    }
}
