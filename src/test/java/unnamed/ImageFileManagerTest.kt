package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.Outfit
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.screen.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageFileManagerTest {
    private val app = Robolectric.buildActivity(MainActivity::class.java).setup().get().application as TelreVelApp

    @Test
    fun generatedImageIsSavedIntoAppStorageAndTheGallery() = runBlocking {
        val repo = app.repository.value
        val result = File(app.cacheDir, "result.png")
        result.outputStream().use {
            Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        val saved = repo.SaveImageToUriCoroutine(result.path) as SaveSuccess
        val file = File((saved.data as android.net.Uri).path!!)
        assertEquals(File(app.filesDir, "images"), file.parentFile)
        assertEquals(40, BitmapFactory.decodeFile(file.path).width)

        val portrait = Portrait("p", "u", "u", true, null, false, null, 0, 0)
        val gallery = repo.SaveImageToUriCoroutine(Outfit(1, result.path, portrait, emptyList(), 0, 0)) as android.net.Uri
        assertEquals("media", gallery.authority)

        assertEquals(400, (repo.SaveImageToUriCoroutine(File(app.cacheDir, "missing.png").path) as SaveFailure).code)
    }
}
