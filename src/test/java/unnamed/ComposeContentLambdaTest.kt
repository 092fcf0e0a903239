package unnamed

import android.app.Activity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.telrevel.ui.FilterResult
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.screen.MainActivity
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
class ComposeContentLambdaTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun show(content: ComposeContentLambda) = ComposeView(activity).apply {
        setContent { content.invoke(null, currentComposer, 0) }
    }

    @Test
    fun theCurrentPlanHeaderNamesALifetimePlanOrTheSubscription() {
        assertTrue(show(ComposeContentLambda(9, PlanViewModel(true, "Yearly"))).dump().contains("Text \"Premium plan lifetime title\""))
        assertTrue(show(ComposeContentLambda(9, PlanViewModel(false, "Yearly"))).dump().contains("Text \"Premium plan current subscription\""))
    }

    @Test
    fun gotItDismissesTheStoreDisclaimer() {
        val stores = PickerCallback(emptyList())
        assertTrue(show(ComposeContentLambda(7, stores)).tap("Got it"))
        assertFalse(stores.disclaimerVisible.value)
    }

    @Test
    fun anEditedClotheIsSavedOnlyWhenItChanged() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = TelreVelApp.instance
        val repository = app.scope.get<AppRepository>()
        val clothe = Clothe("c1", "file:///c1.webp", "file:///c1.webp", "i1", ClothType.TOP, SourceType.TOP, false, 0L, 0L)
        runBlocking { repository.saveClothe(clothe) }
        val edit = ComposeContentLambda(12, app.scope.get<WardrobeViewModel>())
        edit.invoke(FilterResult(categories = setOf("shirts"), occasions = setOf("party")), clothe, ClothType.FULL_SET)
        var saved = clothe
        repeat(100) { if (saved == clothe) { ShadowLooper.idleMainLooper(); Thread.sleep(20); saved = runBlocking { repository.getClothe("c1")!! } } }
        assertEquals(ClothType.FULL_SET, saved.clothType)
        assertEquals(SourceType.FULL_SET, saved.sourceType)
        assertEquals("shirts", saved.category)
        assertEquals("party", saved.occasion)
    }
}
