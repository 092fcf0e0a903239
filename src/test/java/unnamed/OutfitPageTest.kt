/*
 * Follows a stored outfit through the main screen's Outfit tab: it is written straight into the
 * repository, then found on its card, opened in the editor and deleted from the card's menu. The
 * data is in place before the tab is tapped. Each step waits on the main looper until the screen's
 * dump reflects the change.
 */
package unnamed

import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.screen.editor.EditorActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OutfitPageTest {
    /**
     * The extra idles after the awaited state let follow-up recompositions and posted work settle
     * before the next assertion or tap.
     */
    private fun idleUntil(done: () -> Boolean) {
        runMainLooperUntil(done = done)
        repeat(3) { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun aStoredOutfitShowsOnItsCardOpensInTheEditorAndIsDeletedFromItsMenu() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val repository = TelreVelApp.instance.scope.get<AppRepository>()
        // createOutfit returns the new outfit's id, which is later checked in the editor intent
        // and after deletion.
        val id = runBlocking {
            val portrait = repository.createPortrait("p1", "file:///p1.jpg", true, "img-p1")
            val shirt = Clothe("c1", "file:///c1.jpg", "file:///c1.jpg", "img-c1", ClothType.TOP, SourceType.TOP, false, 1L, 1L)
            repository.saveClothe(shirt)
            repository.createOutfit("https://r/1.jpg", portrait, arrayListOf(shirt))
        }
        assertTrue(host.tap("Outfit"))
        idleUntil { "Outfit Image" in host.dump() }
        // The card shows the clothe's image, found in the dump by its id c1.
        assertTrue(host.dump().contains("AsyncImage [c1]"))

        assertTrue(host.tap("Outfit Image"))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, opened.component?.className)
        // The editor intent carries the outfit id as a long and the portrait id; with -1 as the
        // default, an absent extra fails the check.
        assertEquals(id, opened.getLongExtra("outfit_id", -1))
        assertEquals("p1", opened.getStringExtra("portrait_id"))

        assertTrue(host.tap("More"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.tap("Delete"))
        idleUntil { "Outfit Image" !in host.dump() }
        assertFalse("Outfit Image" in host.dump())
        // Deletion removes the stored outfit itself, not only its card.
        assertNull(runBlocking { repository.getOutfit(id) })
    }
}
