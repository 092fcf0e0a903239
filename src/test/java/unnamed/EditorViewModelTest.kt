package unnamed

import android.net.Uri
import androidx.datastore.preferences.core.Preferences
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.screen.MainActivity
import editor.SaveImageState
import editor.loadPortraits
import editor.savePortraitImage
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditorViewModelTest {
    private lateinit var app: TelreVelApp

    @Before
    fun start() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        app = TelreVelApp.instance
    }

    private fun photo(name: String): Uri {
        val image = BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color.ORANGE; fillRect(0, 0, 300, 400); dispose() }
        return Uri.fromFile(File(app.cacheDir, name).also { ImageIO.write(image, "jpg", it) })
    }

    @Test
    fun aCreatedPortraitIsStoredAndOpensTheEditorWithTheCloth() = runBlocking {
        val viewModel = app.scope.get<PortraitViewModel>()
        val uri = photo("me.jpg")
        CreatePortraitAction(viewModel, uri, "c1")()
        val event = viewModel.popupEvent.value as NavigateToEditor
        assertEquals("c1", event.clothId)
        assertEquals(true, app.scope.get<AppRepository>().getPortrait(event.portraitId)!!.isGood)
        assertFalse(viewModel.uiState.value.isLoadingAction)
    }

    @Test
    fun theEditedImageIsSavedToTheGalleryAndCounted() = runBlocking {
        val viewModel = app.scope.get<HomeViewModel>()
        val url = photo("result.jpg").toString()
        viewModel._uiState.update { it.copy(editedUri = url) }
        viewModel.savePortraitImage()
        assertTrue(viewModel._saveState.value is SaveImageState.Success)
        assertEquals(setOf(url), viewModel.savedImages)
        assertEquals(1, app.scope.get<SessionPreferences>().getDataFlow().first()[SessionPreferences.saveCountKey as Preferences.Key<*>])

        viewModel._uiState.update { it.copy(editedUri = "file:///missing.jpg") }
        viewModel.savePortraitImage()
        assertEquals(SaveImageState.Error("Failed to save image"), viewModel._saveState.value)
        assertEquals(setOf(url), viewModel.savedImages)
    }

    @Test
    fun thePortraitArgumentPicksTheSelectionElseTheNewestPortrait() = runBlocking {
        val repository = app.scope.get<AppRepository>()
        repository.createPortrait("old", "file:///old.jpg", true, "img-old")
        Thread.sleep(5)
        repository.createPortrait("new", "file:///new.jpg", true, "img-new")
        val viewModel = app.scope.get<HomeViewModel>()
        viewModel.savedStateHandle["portrait_id"] = "old"
        val job = launch(Dispatchers.IO) { viewModel.loadPortraits() }
        withTimeout(5000) { viewModel.uiState.first { it.portraits.size == 2 } }
        assertEquals("old", viewModel.uiState.value.selectedPortrait!!.id)
        job.cancel()

        viewModel.savedStateHandle["portrait_id"] = "gone"
        val again = launch(Dispatchers.IO) { viewModel.loadPortraits() }
        withTimeout(5000) { viewModel.uiState.first { it.selectedPortrait?.id == "new" } }
        again.cancel()
    }
}
