/*
 * Checks that the remote config manager turns published console values into typed configs, that
 * malformed JSON falls back to defaults, and that awaitLoaded waits until a fetch has run. The
 * manager is built here over the app's settings. clearConsole empties the published values and
 * fetches again, so later use starts from defaults.
 */
package unnamed

import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.remote.config.model.EditorConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {
    private val app = RuntimeEnvironment.getApplication() as TelreVelApp
    /** A manager of its own: the app's has loaded the config at the app's start. */
    private val manager = RemoteConfigManager(app.settings.value)

    @After
    fun clearConsole() {
        FirebaseRemoteConfig.published.clear()
        runBlocking { manager.fetchRemoteConfig() }
    }

    @Test
    fun fetchedValuesReachTheTypedGettersAndBrokenOnesGiveTheDefault() {
        // The four fields map in order onto EditorConfig.
        FirebaseRemoteConfig.published["TRYON_EDITOR_CONFIG"] =
            """{"max_clothes_size": 2048, "max_portrait_size": 768, "default_source_type": "top", "default_occasion": "party"}"""
        FirebaseRemoteConfig.published["WARDROBE_CONFIG"] = """{"page_size": 7"""
        FirebaseRemoteConfig.published["DAILY_LIMIT_USAGE"] = "not json"
        runBlocking {
            // Started undispatched, the waiter runs until it suspends inside awaitLoaded; since it
            // is still pending after yield, loading waits for the fetch.
            val waiting = async(start = CoroutineStart.UNDISPATCHED) { manager.awaitLoaded() }
            yield()
            assertFalse(waiting.isCompleted)
            manager.fetchRemoteConfig()
            waiting.await()
        }

        assertEquals(EditorConfig(2048, 768, "top", "party"), manager.getEditorConfig())
        // The wardrobe JSON lacks its closing brace, so the default page size of 5 stands instead
        // of 7.
        assertEquals(5, manager.getWardrobeConfig().pageSize)
        // The home page config was never published, so it keeps its default id.
        assertEquals("67e3885bc3999adb53394dd6", manager.getHomePageConfig().collectionId)
        // Text that is not JSON gives no daily limit at all: null rather than a default object.
        assertNull(manager.getDailyLimitUsage())
    }
}
