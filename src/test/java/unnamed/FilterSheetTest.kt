package unnamed

import android.app.Activity
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Season
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FilterSheetTest {
    @Test
    fun pickedChipsAreAppliedAndTheSheetCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val filter = Filter(emptyList(), listOf(Occasion("party", "Party", "", false, false, true)), listOf(Season("summer", "Summer", "")), emptyList())
        val sheet = L.V1_2()
        val applied = ArrayList<Any?>()
        var closed = false
        val view = ComposeView(activity).apply {
            setContent {
                ComposePopupContent(null, CoroutineScope(Dispatchers.Main), sheet, { closed = true }, filter, { it: Any? -> applied.add(it) }, 0)
                    .invoke(ColumnScopeInstance, it, 0)
            }
        }
        assertTrue(view.tap("Summer"))
        ShadowLooper.idleMainLooper()
        assertTrue(view.tap("Apply"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(FilterSelection(emptySet(), emptySet(), setOf("summer"), emptySet())), applied)
        assertFalse(sheet.isVisible)
        assertTrue(closed)
    }
}
