package unnamed

import com.calvoza.telrevel.TelreVelApp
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
    fun aMissingImageFailsTheSaveWith400() = runBlocking {
        val repo = app.repository.value
        assertEquals(400, (repo.SaveImageToUriCoroutine(File(app.cacheDir, "missing.png").path) as SaveFailure).code)
    }
}
