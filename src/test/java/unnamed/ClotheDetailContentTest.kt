package unnamed

import android.app.Activity
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.data.model.Category
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Color
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Season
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
class ClotheDetailContentTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val filter = Filter(listOf(Category("shirt", "Shirt", "", false, SourceType.TOP)),
        listOf(Occasion("party", "Party", "", false, true, false), Occasion("work", "Work", "", false, true, false)),
        listOf(Season("summer", "Summer", "")), listOf(Color("red", "Red", "#FF0000")))
    private val clothe = Clothe("c1", "file:///clothes/c1.webp", "file:///thumbs/c1.webp", "c1", ClothType.TOP, SourceType.TOP, false, 0L, 0L,
        occasion = "party", category = "shirt")

    private fun show(content: ClotheDetailContent) = ComposeView(activity).apply {
        setContent { content(ColumnScopeInstance, it, 0) }
    }

    private fun selected(host: ComposeView) = host.dump().lines().filter { "(selected)" in it }.size

    @Test
    fun theEditSheetTogglesTagsAndDoneHidesTheSheetThenDismisses() {
        val sheet = L.V1_2()
        var dismissed = false
        val host = show(ClotheDetailContent(clothe, ContentSizing(320f), CoroutineScope(Dispatchers.Unconfined), sheet,
            object : ClickAction { override fun invoke(): Any? { dismissed = true; return Unit } }, filter, mutableStateOf(ClothType.TOP)))
        assertTrue(host.dump().contains("Text \"Wardrobe tab our clothes\""))
        // The clothe's type, category and occasion start selected.
        assertEquals(3, selected(host))
        assertTrue(host.tap("Work"))
        host.recompose()
        assertEquals(4, selected(host))
        assertTrue(host.tap("Done"))
        assertFalse(sheet.isVisible)
        assertTrue(dismissed)
    }

    @Test
    fun theAddedSheetHandsTheTagsAndTheTypeToTryOn() {
        var tried: Pair<Any?, Any?>? = null
        val host = show(ClotheDetailContent(clothe, ContentSizing(320f), object : ClickAction { override fun invoke(): Any? = Unit }, filter, mutableStateOf(ClothType.TOP),
            { _: Any?, _: Any? -> Unit }, { tags: Any?, type: Any? -> tried = tags to type }))
        assertTrue(host.tap("Bottom"))
        assertTrue(host.tap("Summer"))
        host.recompose()
        assertTrue(host.tap("Try on"))
        assertEquals(FilterResult(setOf("shirt"), setOf("party"), setOf("summer"), emptySet()) to ClothType.BOTTOM, tried)
    }
}
