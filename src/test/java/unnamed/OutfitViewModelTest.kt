/*
 * Exercises the outfit view model against real app storage. Each test stores an outfit whose
 * result is a small red image, reads it back from the repository and hands it to the view model.
 * Saving and sharing finish after the call returns, so both tests poll the main looper until their
 * effect shows.
 */
package unnamed

import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.Outfit
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.screen.MainActivity
import java.awt.Color
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OutfitViewModelTest {
    private lateinit var app: TelreVelApp
    private lateinit var viewModel: OutfitViewModel
    private val portrait = Portrait("p", "file:///p.jpg", "file:///p.jpg", true, "img-p", false, null, 0, 0)

    @Before
    fun start() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        app = TelreVelApp.instance
        viewModel = app.scope.get<OutfitViewModel>()
    }

    /**
     * Reading the outfit back gives the object as the repository holds it, id included, rather
     * than one built here.
     */
    private fun outfit(): Outfit {
        val result = photo("result.png", 30, 40, Color.RED)
        val id = runBlocking { app.scope.get<AppRepository>().createOutfit(result.path!!, portrait, arrayListOf()) }
        return runBlocking { app.scope.get<AppRepository>().getOutfit(id)!! }
    }

    @Test
    fun savingAnOutfitKeepsItsImageInAppStorage() {
        viewModel.saveOutfit(outfit())
        val images = File(app.filesDir, "images")
        // Waits for the first file under images; the check after it asserts exactly one, so a save
        // that writes extra files fails.
        runMainLooperUntil { images.list().orEmpty().isNotEmpty() }
        assertEquals(1, images.list()!!.size)
    }

    @Test
    fun sharingAnOutfitPutsItsGalleryUriInTheState() {
        viewModel.shareOutfit(outfit())
        runMainLooperUntil { viewModel.state.value is OutfitUriReady }
        // The shared uri has the media authority, so the image went into the gallery instead of
        // being handed out as a file path.
        assertEquals("media", (viewModel.state.value as OutfitUriReady).uri.authority)
    }
}
