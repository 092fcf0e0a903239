/*
 * Covers first-run behaviour: seeding sample portraits and clothes, the home tooltip, and the
 * three-step editor tour. Each is marked done by a flag in SessionPreferences or the settings
 * store. A second start of the same activity is then checked to show or store nothing more.
 * Activities are built through start, which returns their Compose host. Waiting uses
 * runMainLooperUntil, or the local idleUntil when a fixed settle time is needed.
 */
package unnamed

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.screen.editor.EditorActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GuidesAndSamplesTest {
    /**
     * A getter, so each use reads TelreVelApp.instance afresh rather than one captured before an
     * activity is built.
     */
    private val app get() = TelreVelApp.instance

    private fun idleUntil(done: () -> Boolean) {
        // Polls up to 200 times with 25 ms sleeps, about 5 s in all, idling the main looper while
        // done is false. idleUntil { false } therefore runs the full wait to let a second start
        // settle.
        repeat(200) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(25) } }
        repeat(3) { ShadowLooper.idleMainLooper() }
    }

    /**
     * Builds and sets up the activity with the optional intent. It returns the ComposeView that is
     * the first child of the content view.
     */
    private fun start(activity: Class<out android.app.Activity>, intent: android.content.Intent? = null): ComposeView =
        Robolectric.buildActivity(activity, intent).setup().get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView

    @Test
    fun theFirstStartSeedsTheEmptyTablesOnceAndASecondStoresNothingMore() {
        // The console's DEMO_IMAGES_CONFIG_V3 names the portraits; the clothes are the backend's default collection.
        val repository = app.scope.get<AppRepository>()
        start(MainActivity::class.java)
        runMainLooperUntil { app.scope.get<HomeViewModel>().settingsStore.isSampleLoaded() }
        val viewModel = app.scope.get<HomeViewModel>()
        assertEquals(setOf("portrait-mai", "portrait-minh"), runBlocking { repository.observePortraits().first().map { it.id }.toSet() })
        assertEquals(setOf("linen-shirt", "denim-jeans", "summer-dress"), runBlocking { repository.observeClothes().first().map { it.id }.toSet() })

        // The next start: the flag is set, and the tables are no longer empty.
        repository.sampleClothes = listOf(Clothe("sc2", "file:///samples/sc2.jpg", "file:///samples/sc2.jpg", "i3", ClothType.TOP, SourceType.TOP, true, 0L, 0L))
        viewModel.seedSamples()
        // runCase2 and runCase3 are also run before the counts are read, so anything they store
        // would show up.
        runBlocking { OutfitLoadCoroutine(viewModel).run { runCase2(); runCase3() } }
        assertEquals(2, runBlocking { repository.observePortraits().first().size })
        assertEquals(3, runBlocking { repository.observeClothes().first().size })
    }

    @Test
    fun theHomeGuideShowsOnTheFirstStartOnly() {
        val home = start(MainActivity::class.java)
        runMainLooperUntil { "Tap Try on to dress your portrait" in home.dump() }
        assertTrue(home.tap("Got it"))
        val prefs = app.scope.get<SessionPreferences>()
        // The Got it tap writes its flag asynchronously, so the wait polls the preference until it
        // is true.
        runMainLooperUntil { runBlocking { prefs.getDataFlow().first()[SessionPreferences.isAddPortraitTooltipShownKey] == true } }
        assertFalse("Tap Try on to dress your portrait" in home.dump())

        val again = start(MainActivity::class.java)
        idleUntil { false }
        assertFalse(again.dump(), "Tap Try on to dress your portrait" in again.dump())
    }

    @Test
    fun theEditorTourShowsOnTheFirstOpenOnly() {
        start(MainActivity::class.java)
        runBlocking { app.scope.get<AppRepository>().createPortrait("p1", "file:///p1.jpg", true, "img-p1") }
        val intent = ImageFileUtilsEditor.createEditorIntent(app, "p1", null, null)
        val editor = start(EditorActivity::class.java, intent)
        // Each tour step is awaited by its text and closed with its button, in order. The last
        // step's Got it ends the tour.
        for ((text, button) in listOf("Choose a portrait to try the clothes on." to "Next", "Pick your clothes from the lists below." to "Next", "Tap Generate to see the outfit on your portrait." to "Got it")) {
            runMainLooperUntil { "Text \"$text\"" in editor.dump() }
            assertTrue(text, editor.tap(button))
        }
        val prefs = app.scope.get<SessionPreferences>()
        runMainLooperUntil { runBlocking { prefs.getDataFlow().first()[SessionPreferences.isClotheSelectionTooltipShownKey] == true } }
        assertFalse("Tap Generate" in editor.dump())

        // The same intent reopens the editor after the flag is stored.
        val again = start(EditorActivity::class.java, intent)
        idleUntil { false }
        assertFalse("Choose a portrait" in again.dump())
    }
}
