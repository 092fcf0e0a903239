/*
 * Tests HomeViewModel's selection rules, the national sorting of costumes, and the switching of
 * sort order. A local HTTP server serves a fixed national filter JSON. A test points remote config
 * at it by publishing CLOTHES_FILTER_CONFIG before the view model is built. stop shuts the server
 * and clears the published config so that later tests start without it.
 */
package unnamed

import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.screen.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    // The national filter's host, as remote config names it.
    private val filters = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Port 0 lets the system choose a free port, read back through filters.address.port.
        createContext("/national.json") { exchange ->
            val body = """{"filtered_occasions": ["wedding"], "sort_by": "lang_code", "nationals": [{"lang_code": "vi", "country_name": "Vietnam"}, {"lang_code": "en", "country_name": "England"}]}""".toByteArray()
            // The length is sent first, so the body goes out as a fixed-length response.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() {
        filters.stop(0)
        FirebaseRemoteConfig.published.clear()
    }

    private fun homeViewModel(): HomeViewModel {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        return TelreVelApp.instance.scope.get<HomeViewModel>()
    }

    @Test
    fun aFullSetTakesThePlaceOfThePiecesAndAPieceTakesThePlaceOfAFullSet() {
        val viewModel = homeViewModel()
        // Top and bottom pieces sit together. A full set replaces both, and a piece then replaces
        // the full set.
        viewModel.applyFilter(ClotheItem(clothe("top", SourceType.TOP)))
        viewModel.applyFilter(ClotheItem(clothe("bottom", SourceType.BOTTOM)))
        assertEquals(setOf("top", "bottom"), viewModel.uiState.value.selectedClothes.map { it.clotheId }.toSet())
        viewModel.applyFilter(ClotheItem(clothe("dress", SourceType.FULL_SET)))
        assertEquals(listOf("dress"), viewModel.uiState.value.selectedClothes.map { it.clotheId })
        viewModel.applyFilter(ClotheItem(clothe("top", SourceType.TOP)))
        assertEquals(listOf("top"), viewModel.uiState.value.selectedClothes.map { it.clotheId })
    }

    @Test
    fun costumesOfTheUsersCountryComeFirstOnlyInANationallyFilteredOccasion() {
        FirebaseRemoteConfig.published["CLOTHES_FILTER_CONFIG"] =
            """{"clothes_filter_picker_url": "", "national_filter_url": "http://127.0.0.1:${filters.address.port}/national.json", "page_size": 10}"""
        val viewModel = homeViewModel()
        val costumes = arrayListOf(costume("x", "Vietnam"), costume("y", "England"), costume("z", "Vietnam"))
        runBlocking {
            TelreVelApp.instance.scope.get<RemoteConfigManager>().fetchRemoteConfig()
            // wedding is the only filtered occasion, and its costumes are ordered by their
            // country's lang_code. England's en sorts before Vietnam's vi, so y leads, then x and
            // z. party is not filtered, so the input order stays.
            assertEquals(listOf("y", "x", "z"), viewModel.sortByNational(costumes, "wedding").map { it.id })
            assertEquals(listOf("x", "y", "z"), viewModel.sortByNational(costumes, "party").map { it.id })
        }
    }

    @Test
    fun aSearchOrAnOccasionPickBecomesTheListsSortOrder() {
        val viewModel = homeViewModel()
        viewModel.searchClothes("red")
        // Search and occasion changes reach sortOrder through posted work, so each is awaited
        // before it is asserted.
        runMainLooperUntil { viewModel.sortOrder.value == PortraitSourceEvent.Search }
        assertEquals(PortraitSourceEvent.Search, viewModel.sortOrder.value)
        assertEquals("red", TelreVelApp.instance.scope.get<AppRepository>().searchQuery.value)
        viewModel.selectOccasion(viewModel.getDefaultOccasion())
        runMainLooperUntil { viewModel.sortOrder.value == PortraitSourceEvent.Occasion }
        assertEquals(PortraitSourceEvent.Occasion, viewModel.sortOrder.value)
    }

    private fun clothe(id: String, sourceType: SourceType) =
        Clothe(id, "file:///$id.jpg", "file:///$id.jpg", "img-$id", ClothType.TOP, sourceType, false, 1L, 1L)

    private fun costume(id: String, country: String) =
        TraditionalCostume(id, "img-$id", "file:///$id.jpg", "FULL_SET", "wedding", country, country, null, null)
}
