package unnamed

import android.app.Activity
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.platform.ComposeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExitRatingPopupTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val calls = ArrayList<String>()

    private fun popup(variant: Int) = ComposeView(activity).apply {
        setContent { ExitRatingPopup({ calls.add("exit") }, { calls.add("confirm") }, variant)(ColumnScopeInstance, it, 0) }
    }

    @Test
    fun theBackPopupExitsOrStays() {
        val view = popup(0)
        assertTrue(view.tap("Exit"))
        assertTrue(view.tap("Stay"))
        assertEquals(listOf("exit", "confirm"), calls)
    }

    @Test
    fun likingOpensTheStorePageAndConfirms() {
        val view = popup(2)
        assertTrue(view.tap("Popup rating btn like"))
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith("market://details?id="))
        assertEquals(listOf("confirm"), calls)
    }
}
