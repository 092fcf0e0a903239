package unnamed

import android.app.Activity
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposeBlockLambdaTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun show(block: ComposeBlockLambda, scope: Any? = null) = ComposeView(activity).apply {
        setContent { block.invoke(scope, currentComposer, 0) }
    }

    @Test
    fun aTappedSourceTypeSegmentBecomesTheCheckedOne() {
        val state = SegmentState()
        val host = show(ComposeBlockLambda(4, state, CoroutineScope(Dispatchers.Unconfined)), RowScopeInstance)
        assertEquals("SegmentedButton (selected) (clickable)\n  Text \"Top\"\n" +
            "SegmentedButton (clickable)\n  Text \"Bottom\"\n" +
            "SegmentedButton (clickable)\n  Text \"Full set\"\n", host.dump())
        assertTrue(host.tap("Full set"))
        assertEquals(2, state.selectedIndex())
        host.recompose()
        assertTrue(host.dump().contains("SegmentedButton (selected) (clickable)\n  Text \"Full set\""))
    }

    @Test
    fun theStylePanelClearsThePickAndDoneClosesIt() {
        val styles = listOf(StyleItem("Casual", "file:///casual.webp"))
        val picker = SelectionCallback(styles).apply { selectStyle(styles[0]) }
        val panel = AppScreenState(true)
        val host = show(ComposeBlockLambda(2, panel, picker))
        assertTrue(host.tap("Clear"))
        assertNull(picker.state.value.selectedStyle)
        assertTrue(host.tap("Done"))
        assertEquals(false, panel.getValue())
    }

    @Test
    fun theToggleShowsItsPanel() {
        val controller = ToggleController()
        val host = show(ComposeBlockLambda(7, controller, AppScreenState(false)))
        assertFalse(controller.visible.value)
        assertTrue(host.dump().startsWith("Switch (clickable)"))
        host.composer.rootNode.children[0].handler()!!.invoke()
        assertTrue(controller.visible.value)
    }
}
