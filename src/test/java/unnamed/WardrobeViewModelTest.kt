package unnamed

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.screen.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WardrobeViewModelTest {
    // The filter catalog's host, as remote config names it.
    private val catalog = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/filter.json") { exchange ->
            val body = """{"occasions": [{"id": "party", "localizations": {"en": "Party", "fr": "Fête"}}, {"id": "work", "localizations": {"en": "Work"}}]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() {
        catalog.stop(0)
        FirebaseRemoteConfig.published.clear()
    }

    @Test
    fun theWardrobeShowsTheUsersOwnClothesByOccasion() {
        FirebaseRemoteConfig.published["CLOTHES_FILTER_CONFIG"] =
            """{"clothes_filter_picker_url": "http://127.0.0.1:${catalog.address.port}/filter.json", "national_filter_url": "", "page_size": 10}"""
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = TelreVelApp.instance
        runBlocking {
            app.scope.get<RemoteConfigManager>().fetchRemoteConfig()
            val repository = app.scope.get<AppRepository>()
            repository.saveClothe(clothe("mine", isServerData = false, occasion = "party"))
            repository.saveClothe(clothe("shop", isServerData = true, occasion = "party"))
            repository.saveClothe(clothe("mine2", isServerData = false, occasion = "work"))
        }
        val viewModel = app.scope.get<WardrobeViewModel>()
        runMainLooperUntil { viewModel.yourClotheUiState.value.occasionGroups.sumOf { it.count } >= 2 }
        val state = viewModel.yourClotheUiState.value
        assertEquals(listOf("party" to listOf("mine"), "work" to listOf("mine2")),
            state.occasionGroups.map { group -> group.occasion.id to group.clothes.map { it.id } })
        assertEquals(2, state.totalCount)
    }

    @Test
    fun occasionNamesFollowTheDeviceLanguageWithEnglishAsFallback() {
        FirebaseRemoteConfig.published["CLOTHES_FILTER_CONFIG"] =
            """{"clothes_filter_picker_url": "http://127.0.0.1:${catalog.address.port}/filter.json", "national_filter_url": "", "page_size": 10}"""
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = TelreVelApp.instance
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.FRANCE)
        try {
            val filter = runBlocking {
                app.scope.get<RemoteConfigManager>().fetchRemoteConfig()
                app.scope.get<ClothesFilterRepository>().loadFilter()
            }
            assertEquals(listOf("Fête", "Work"), filter!!.occasions.map { it.name })
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun theWardrobePageShowsTheClothesByOccasionAndATileOpensTheDetailSheet() {
        FirebaseRemoteConfig.published["CLOTHES_FILTER_CONFIG"] =
            """{"clothes_filter_picker_url": "http://127.0.0.1:${catalog.address.port}/filter.json", "national_filter_url": "", "page_size": 10}"""
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = TelreVelApp.instance
        runBlocking {
            app.scope.get<RemoteConfigManager>().fetchRemoteConfig()
            app.scope.get<AppRepository>().saveClothe(clothe("mine", isServerData = false, occasion = "party"))
        }
        val host = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        assertTrue(host.tap("Wardrobe"))
        runMainLooperUntil { "Party" in host.dump() }
        assertTrue(host.dump().contains("Text \"Party\"\n            Row\n              Box\n                Box\n                  Image [] @drawable/transpariant_item"))
        assertTrue(host.tap("Add"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.dump().lines().any { it.trim().startsWith("Chip \"") && it.endsWith("(selected) (clickable)") } && host.dump().contains("Text \"Done\""))
        assertTrue(host.tap("Close"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.dump().contains("Icon [Add]") && !host.dump().contains("Text \"Done\""))
    }

    @Test
    fun theDetailSheetTogglesATagAndDoneSavesTheTypePickedThere() {
        FirebaseRemoteConfig.published["CLOTHES_FILTER_CONFIG"] =
            """{"clothes_filter_picker_url": "http://127.0.0.1:${catalog.address.port}/filter.json", "national_filter_url": "", "page_size": 10}"""
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = TelreVelApp.instance
        val repository = app.scope.get<AppRepository>()
        runBlocking {
            app.scope.get<RemoteConfigManager>().fetchRemoteConfig()
            repository.saveClothe(clothe("mine", isServerData = false, occasion = "party"))
        }
        val host = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        assertTrue(host.tap("Wardrobe"))
        runMainLooperUntil { "Party" in host.dump() }
        fun press(label: String) { assertTrue(host.tap(label)); shadowOf(Looper.getMainLooper()).idle() }
        fun selected() = host.dump().lines().count { "(selected)" in it }
        press("Add")
        val before = selected()
        press("Work")
        assertEquals(before + 1, selected())
        press("Bottom")
        press("Done")
        runMainLooperUntil { runBlocking { repository.getClothe("mine")!! }.clothType == ClothType.BOTTOM }
        val saved = runBlocking { repository.getClothe("mine")!! }
        assertEquals(SourceType.BOTTOM, saved.sourceType)
        assertEquals("party", saved.occasion)
        assertTrue(host.dump().contains("Icon [Add]") && !host.dump().contains("Text \"Done\""))
    }

    private fun clothe(id: String, isServerData: Boolean, occasion: String) =
        Clothe(id, "file:///$id.jpg", "file:///$id.jpg", "img-$id", ClothType.TOP, SourceType.TOP, isServerData, 1L, 1L, occasion = occasion)
}
