package unnamed

import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.mutableStateOf
import app.telrevel.actions.ActionLambda
import app.telrevel.ui.FilterResult
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.Category
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.config.model.VersionConfig
import com.calvoza.telrevel.screen.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import scroll.ScrollTracker
import updates.UpdateController
import warning.WarningState

@RunWith(RobolectricTestRunner::class)
class ActionLambdaTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun tappingAWardrobeCategoryTogglesItInTheFilter() {
        val filter = mutableStateOf(FilterResult())
        val tops = Category("c1", "Tops", "", false, SourceType.TOP)
        ActionLambda(15, tops, filter).invoke()
        assertEquals(setOf("c1"), filter.value.categories)
        assertEquals("Tops", FirebaseAnalytics.logged.last { it.first == "WARDROBE_FILTER_CLICK_CATEGORY" }.second!!.getString("category_name"))
        ActionLambda(15, tops, filter).invoke()
        assertEquals(emptySet<String>(), filter.value.categories)
    }

    @Test
    fun theListCountsAsScrolledUpUntilItMovesForward() {
        val last = ParcelableSnapshotMutableIntState(5)
        assertEquals(true, ActionLambda(26, ScrollTracker(3), last).invoke())
        assertEquals(false, ActionLambda(26, ScrollTracker(7), last).invoke())
        assertEquals(7, last.intValue)
    }

    @Test
    fun tappingAnOurClothesTypePassesItOnAndLogsIt() {
        var picked: Any? = null
        ActionLambda(28, { type: Any? -> picked = type }, SourceType.FULL_SET).invoke()
        assertEquals(SourceType.FULL_SET, picked)
        assertEquals("fullset", FirebaseAnalytics.logged.last().second!!.getString("item_name"))
    }

    @Test
    fun anAnnouncedNewVersionShowsTheUpdatePrompt() {
        val controller = UpdateController { VersionConfig("2.0.0", true) }
        var dismissed = false
        ActionLambda(24, { dismissed = true }, controller).invoke()
        ShadowLooper.idleMainLooper()
        assertTrue(dismissed)
        assertTrue(controller.updateVisible.value)
        val current = UpdateController { VersionConfig("1.3.3", false) }
        ActionLambda(23, VersionConfig("1.3.3", false), current).invoke()
        assertFalse(current.updateVisible.value)
    }

    @Test
    fun continuingPastAPortraitWarningSavesAndSelectsIt() = runBlocking {
        val app = TelreVelApp.instance
        val picker = app.scope.get<PickerViewModel>()
        val uri = photo("wide.jpg", 400, 300, java.awt.Color.BLACK)
        picker.uploadPortrait(uri)
        val warning = WarningState().apply { show("pose") }
        ActionLambda(22, picker, warning).invoke()
        runMainLooperUntil { picker._state.value != PortraitIdle }
        assertEquals(null, warning.current.value)
        assertEquals(PortraitSelected(uri.toString(), ImageKind.PORTRAIT), picker._state.value)
        assertNotNull(app.scope.get<AppRepository>().getPortrait(uri.toString()))
    }
}
