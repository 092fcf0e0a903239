package unnamed

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import app.telrevel.ui.LoadClothesAction
import app.telrevel.ui.ModeContent
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.SourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SectionComposableLambdaTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val taps = mutableListOf<String>()
    private fun action(name: String) = object : ClickAction { override fun invoke(): Any? { taps += name; return Unit } }

    private fun show(content: (Any?, Any?) -> Any?) = ComposeView(activity).apply { setContent { content(it, 0) } }

    @Test
    fun theCostumePopupTriesOnWithTheButtonAndClosesWithTheCorner() {
        val host = show(SectionComposableLambda(action("close"), action("try"), 5))
        assertTrue(host.dump().contains("Text \"Popup vietnameses traditional costume title\""))
        assertTrue(host.tap("Try on"))
        assertTrue(host.tap("Close"))
        assertEquals(listOf("try", "close"), taps)
    }

    @Test
    fun theCardCasesShowTheTwoActionsInACard() {
        val host = show(SectionComposableLambda(action("cancel"), action("ok"), 4))
        assertTrue(host.dump().startsWith("Card\n  Column\n"))
        assertTrue(host.tap("OK"))
        assertEquals(listOf("ok"), taps)
    }

    @Test
    fun modeContentShowsAStyleOptionThatHandsItsStyleOn() {
        var picked: Any? = null
        val style = StyleItem("Casual", "file:///casual.webp")
        val pick = object : functions.ClothSelectCallback { override fun invoke(item: Any?): Any? { picked = item; return Unit } }
        val host = show { c, f -> ModeContent(style, true, pick, layout.ModifierRoot.base, 0, 2).render(c, f) }
        assertTrue(host.dump().contains("(selected)"))
        assertTrue(host.tap("Casual"))
        assertEquals(style, picked)
    }

    @Test
    fun loadClothesHidesTheSheetThenClosesAndSavesTheEdit() {
        val clothe = Clothe("c1", "file:///c1.webp", "file:///c1.webp", "c1", ClothType.TOP, SourceType.TOP, false, 0L, 0L)
        val sheet = L.V1_2()
        val filter = FilterResult(setOf("shirt"), setOf("party"), emptySet(), emptySet())
        var saved: List<Any?>? = null
        val close = object : functions.ComposeThunk { override fun invoke(): Any? { taps += "close"; return Unit } }
        val save = object : functions.ClothLoadCallback {
            override fun invoke(tags: Any?, item: Any?, type: Any?): Any? { saved = listOf(tags, item, type); return Unit }
        }
        LoadClothesAction(CoroutineScope(Dispatchers.Unconfined), sheet, close, save, clothe, mutableStateOf(ClothType.BOTTOM), mutableStateOf(filter)).invoke()
        assertFalse(sheet.isVisible)
        assertEquals(listOf("close"), taps)
        assertEquals(listOf(filter, clothe, ClothType.BOTTOM), saved)
    }
}
