/*
 * Tests HomeViewModel's editor logic directly, writing its state flows by hand instead of going
 * through the UI. It covers saving the edited image, choosing the opening portrait, listing stored
 * clothes with occasion counts, picker results and generation events. Where the view model
 * collects repository flows, the collector is launched on Dispatchers.IO. The test waits up to 5 s
 * for the first matching uiState, then cancels the job so that runBlocking can return.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.datastore.preferences.core.Preferences
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.screen.editor.EditorActivity
import editor.SaveImageState
import editor.loadPortraits
import editor.savePortraitImage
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditorViewModelTest {
    private lateinit var app: TelreVelApp

    @Before
    fun start() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        app = TelreVelApp.instance
    }

    @Test
    fun theEditedImageIsSavedToTheGalleryAndCounted() = runBlocking {
        val viewModel = app.scope.get<HomeViewModel>()
        val url = photo("result.jpg").toString()
        // editedUri is set by hand to a local file that exists.
        viewModel._uiState.update { it.copy(editedUri = url) }
        viewModel.savePortraitImage()
        assertTrue(viewModel._saveState.value is SaveImageState.Success)
        assertEquals(setOf(url), viewModel.savedImages)
        // A success adds the URL to savedImages and raises the stored save count to 1.
        assertEquals(1, app.scope.get<SessionPreferences>().getDataFlow().first()[SessionPreferences.saveCountKey as Preferences.Key<*>])

        viewModel._uiState.update { it.copy(editedUri = "file:///missing.jpg") }
        viewModel.savePortraitImage()
        // A missing file ends in that Error and adds nothing to savedImages.
        assertEquals(SaveImageState.Error("Failed to save image"), viewModel._saveState.value)
        assertEquals(setOf(url), viewModel.savedImages)
    }

    @Test
    fun theEditorOpensOnThePortraitItIsStartedWithElseTheNewest() = runBlocking {
        val repository = app.scope.get<AppRepository>()
        repository.createPortrait("old", "file:///old.jpg", true, "img-old")
        // The sleep keeps the creation times apart, so new is later than old.
        Thread.sleep(5)
        repository.createPortrait("new", "file:///new.jpg", true, "img-new")
        Robolectric.buildActivity(EditorActivity::class.java, ImageFileUtilsEditor.createEditorIntent(app, "old", "c1", null)).setup()
        val viewModel = app.scope.get<HomeViewModel>()
        // The intent's clothe id lands in the savedStateHandle under clothe_id.
        assertEquals("c1", viewModel.savedStateHandle.get<String>("clothe_id"))
        val job = launch(Dispatchers.IO) { viewModel.loadPortraits() }
        withTimeout(5000) { viewModel.uiState.first { it.portraits.size == 2 } }
        // The portrait named by the intent wins over the newest one.
        assertEquals("old", viewModel.uiState.value.selectedPortrait!!.id)
        job.cancel()

        // An id with no matching portrait falls back to the newest, new.
        viewModel.savedStateHandle["portrait_id"] = "gone"
        val again = launch(Dispatchers.IO) { viewModel.loadPortraits() }
        withTimeout(5000) { viewModel.uiState.first { it.selectedPortrait?.id == "new" } }
        again.cancel()
    }

    @Test
    fun storedClothesAreListedAsTheUsersWithTheDefaultOccasionCountingThemAll() = runBlocking {
        val clothe = Clothe("c1", "file:///c1.jpg", "file:///c1.jpg", "img-c1", ClothType.TOP, SourceType.TOP, false, 1L, 1L)
        app.scope.get<AppRepository>().saveClothe(clothe)
        val viewModel = app.scope.get<HomeViewModel>()
        val job = launch(Dispatchers.IO) { viewModel.collectClothes() }
        val state = withTimeout(5000) { viewModel.uiState.first { it.yourClothes.isNotEmpty() } }
        job.cancel()
        // The stored clothe comes back wrapped in a ClotheItem.
        assertEquals(listOf(ClotheItem(clothe)), state.yourClothes)
        // The console's filter occasions, none of which the clothe has; the default one counts them all.
        assertEquals(listOf("casual" to 0, "party" to 0, "work" to 0, "traditional" to 0, viewModel.getDefaultOccasion().id to 1),
            state.yourOccasionMenuItems.map { it.occasion.id to it.count })
        // The backend's first traditional costume is picked, on the premium tab.
        assertEquals(0, state.selectedTab)
    }

    @Test
    fun pickerResultsSelectTheClotheAndThePortraitOnlyWhenOk() {
        val repository = app.scope.get<AppRepository>()
        val clothe = Clothe("c2", "file:///c2.jpg", "file:///c2.jpg", "img-c2", ClothType.TOP, SourceType.TOP, false, 1L, 1L)
        runBlocking { repository.saveClothe(clothe); repository.createPortrait("p2", "file:///p2.jpg", true, "img-p2") }
        val viewModel = app.scope.get<HomeViewModel>()
        // Portraits must be loaded before the picker result for p2 can select one.
        runBlocking { launch(Dispatchers.IO) { viewModel.loadPortraits() }.also { withTimeout(5000) { viewModel.uiState.first { it.portraits.isNotEmpty() } } }.cancel() }
        fun result(code: Int, id: String) = ActivityResult(code, Intent().putExtra("asset_id", id))
        // 0 is used here with a clothe id and 1 with a portrait id. A cancelled result selects
        // nothing, even after the looper idles.
        AssetPickerCallback(viewModel, 0)(result(Activity.RESULT_CANCELED, "c2"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptySet<OutfitItem>(), viewModel.uiState.value.selectedClothes)
        AssetPickerCallback(viewModel, 0)(result(Activity.RESULT_OK, "c2"))
        AssetPickerCallback(viewModel, 1)(result(Activity.RESULT_OK, "p2"))
        runMainLooperUntil { viewModel.uiState.value.selectedPortrait != null && viewModel.uiState.value.selectedClothes.isNotEmpty() }
        val state = viewModel.uiState.value
        assertEquals(setOf(ClotheItem(clothe)), state.selectedClothes)
        assertEquals("p2", state.selectedPortrait!!.id)
        // The search key joins the portrait and clothe ids with an underscore: p2 and c2 give
        // p2_c2.
        assertEquals("p2_c2", state.searchKey)
    }

    @Test
    fun aGenerationResultIsKeptForUndoAndCachedUnderThePickWhileAnAbortKeepsNothing() = runBlocking {
        val viewModel = app.scope.get<HomeViewModel>()
        val portrait = app.scope.get<AppRepository>().createPortrait("p3", "file:///p3.jpg", true, "img-p3")
        val picks = setOf<OutfitItem>(ClotheItem(Clothe("b", "file:///b.jpg", "file:///b.jpg", "img-b", ClothType.TOP, SourceType.TOP, false, 1L, 1L)),
            ClotheItem(Clothe("a", "file:///a.jpg", "file:///a.jpg", "img-a", ClothType.BOTTOM, SourceType.BOTTOM, false, 1L, 1L)))
        viewModel._uiState.update { it.copy(selectedPortrait = portrait, selectedClothes = picks) }
        // The consumer is called once per generation event, as a flow collector would call it.
        val consumer = EditorTaskCoroutine(viewModel, portrait, picks, 3)
        consumer(GenerationProgress("r1", 40))
        // A progress event records its request id as pending.
        assertEquals("r1", viewModel.pendingRequestId)
        consumer(GenerationCompleted(null, true))
        // A completion with no result and a true flag becomes GenerationAborted and pushes nothing
        // onto the undo history.
        assertEquals(GenerationAborted(true), viewModel.events.value)
        assertFalse(viewModel.history.canUndo())

        consumer(GenerationCompleted("http://out/r1.png", false))
        assertEquals(GenerationResultEvent("http://out/r1.png"), viewModel.events.value)
        assertEquals("http://out/r1.png", viewModel.uiState.value.editedUri)
        assertTrue(viewModel.uiState.value.canUndo)
        assertEquals(picks, viewModel.history.undoStack.peek().selectedItems)
        // The cache key is built from the portrait id and the pick ids. b and a, inserted in that
        // order, give "a, b", so the key does not follow insertion order.
        assertEquals("http://out/r1.png", viewModel.resultCache.results[ResultKey("p3", "a, b")])
    }
}
