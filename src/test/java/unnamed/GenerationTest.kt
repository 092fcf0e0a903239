/*
 * Checks that a try-on fails when the portrait has to be uploaded again but its file is missing.
 * The portrait and the clothe both point at gone.jpg in the cache directory, which the test never
 * writes. The flow must emit exactly one GenerationFailed and nothing else.
 */
package unnamed

import android.net.Uri
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.screen.MainActivity
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GenerationTest {
    private lateinit var app: TelreVelApp

    @Before
    fun start() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        app = TelreVelApp.instance
    }

    @Test
    fun anExpiredPortraitThatCannotBeUploadedAgainFailsTheGeneration() = runBlocking {
        val repository = app.scope.get<AppRepository>()
        val gone = Uri.fromFile(File(app.cacheDir, "gone.jpg")).toString()
        val portrait = Portrait(gone, gone, gone, true, "old-image", false, null, 0L, 0L)
        val clothe = Clothe("shirt", gone, gone, "img", ClothType.TOP, SourceType.TOP, false, 1L, 1L)
        assertEquals(listOf(GenerationFailed), repository.tryOnFlow(portrait, clothe, null).toList())
    }
}
