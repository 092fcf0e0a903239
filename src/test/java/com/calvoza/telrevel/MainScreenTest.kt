/*
 * Checks the main screen's tabs by reading the Compose tree dump of the activity's content view.
 * The helper pulls the pager's title and the selected tab's label out of that dump, and the test
 * compares both before and after tapping the Outfit tab.
 */
package com.calvoza.telrevel

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.screen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /** The title the pager shows, and the label of the selected tab. */
    private fun shown(host: ComposeView): Pair<String, String> {
        // Each dump line is trimmed so the lookups below match text at any nesting depth.
        val lines = host.dump().lines().map { it.trim() }
        // The page title is read two lines below the "Pager" node, so this depends on the dump's
        // layout.
        val page = lines[lines.indexOf("Pager") + 2]
        val tab = lines[lines.indexOfFirst { it.startsWith("Tab (selected)") } + 1]
        return page to tab
    }

    @Test
    fun tappingATabShowsItsPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        assertEquals("Text \"Home\"" to "Text \"Home\"", shown(host))
        assertTrue(host.tap("Outfit"))
        // Idling the main looper lets the tap's recomposition run before the dump is read again.
        ShadowLooper.idleMainLooper()
        assertEquals("Text \"Outfit\"" to "Text \"Outfit\"", shown(host))
    }
}
