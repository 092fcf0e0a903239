package unnamed

import android.net.Uri
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.ModelValidationResult
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.data.remote.network.response.UploadImageResponse
import com.calvoza.telrevel.screen.MainActivity
import java.awt.Color
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    fun aTraditionalCostumeIsTriedOnTheStoredPortrait() = runBlocking {
        val repository = app.scope.get<AppRepository>()
        val portraitUri = photo("me.jpg", 300, 400, Color.ORANGE)
        val validation = (repository.uploadImage(portraitUri) as ApiSuccess<*>).data as ModelValidationResult
        val portrait = repository.createPortrait(portraitUri.toString(), portraitUri.toString(), true, validation.imageId)
        val costumeImage = ((repository.uploadClotheImage(photo("ao-dai.jpg", 200, 400, Color.RED)) as ApiSuccess<*>).data as UploadImageResponse).imageId
        val costume = TraditionalCostume("ao-dai", costumeImage, "file:///ao-dai.jpg", "FULL_SET", "wedding", "vn", "Vietnam", null, null)

        val events = flow { coroutineScope { GenOutfitCoroutine(portrait, repository, this@flow, costume).run(this) } }.toList()
        assertEquals(100, events.filterIsInstance<GenerationProgress>().last().progress)
        val result = events.last() as GenerationCompleted
        assertTrue(result.result!!.endsWith(".png"))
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
