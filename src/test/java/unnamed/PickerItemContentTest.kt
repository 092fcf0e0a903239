package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.SourceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PickerItemContentTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** A list filled by one of CaseDispatcher's list cases. */
    private fun show(fill: CaseDispatcher) = ComposeView(activity).apply {
        setContent { LazyColumn { fill.invoke(this) } }
    }

    private fun clothe(id: String) = Clothe(id, "file:///clothes/$id.webp", "file:///thumbs/$id.webp", id, ClothType.TOP, SourceType.TOP, false, 0L, 0L)

    @Test
    fun clothesGridShowsEachClotheAndATapOpensIt() {
        val clothes = listOf(clothe("c1"), clothe("c2"))
        val state = DimensionsState(ClotheGroupUiState(clothes))
        val host = show(CaseDispatcher(state, activity))
        assertEquals("LazyColumn\n" +
            "  Box (clickable)\n    AsyncImage [file:///thumbs/c1.webp]\n" +
            "  Box (clickable)\n    AsyncImage [file:///thumbs/c2.webp]\n  Spacer\n", host.dump())
        assertTrue(host.tap("file:///thumbs/c2.webp"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("file:///clothes/c2.webp"), started.data)
    }

    @Test
    fun aStyleShowsSelectedOnlyAsThePickedInstance() {
        val styles = listOf(StyleItem("Casual", "file:///casual.webp"), StyleItem("Formal", "file:///formal.webp"))
        val picker = SelectionCallback(styles)
        // An equal copy of a style in the state selects nothing: the pick is matched by identity.
        val state = DimensionsState(StylePickerState(styles, styles[0].copy()))
        val host = show(CaseDispatcher(3, state, picker))
        assertTrue(host.dump().lines().none { "(selected)" in it })
        assertTrue(host.tap("Formal"))
        state.value = picker.state.value
        host.recompose()
        assertEquals("LazyColumn\n" +
            "  Box (clickable)\n    AsyncImage [file:///casual.webp]\n    Text \"Casual\"\n" +
            "  Box (selected) (clickable)\n    AsyncImage [file:///formal.webp]\n    Text \"Formal\"\n", host.dump())
    }
}
