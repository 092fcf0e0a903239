/*
 * Checks that a portrait picked through the main screen's try-on flow opens the editor and is
 * stored. pickPortraitFromTryOn walks main to the picker and builds the picker from the intent
 * main started. After tapping the photo, it hands the picker's result code and intent back to main
 * by hand, because Robolectric does not pass activity results on its own. It then waits for main's
 * next started activity.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.screen.editor.EditorActivity
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PortraitEntryTest {
    @Test
    fun aPortraitPickedFromTheMainScreenOpensTheEditorWithIt() {
        Robolectric.buildContentProvider(AssetPickerTest.Photos::class.java).create("media")
        val app = TelreVelApp.instance
        shadowOf(app).grantPermissions(AssetPickerActivity.MEDIA_PERMISSION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The photo's content uri also serves as the portrait's id, both in the editor intent and
        // in the repository lookup.
        val photo = "content://media/external/images/media/21"
        val editor = pickPortraitFromTryOn(main, photo)
        assertEquals(EditorActivity::class.java.name, editor.component!!.className)
        assertEquals(photo, editor.getStringExtra("portrait_id"))
        // The pick is also stored as a portrait under that id.
        assertNotNull(runBlocking { app.scope.get<AppRepository>().getPortrait(photo) })
    }
}

/**
 * On [main]: Try on, Change portrait, then [photo] in the picker that starts; [answer] runs on the picker's
 * screen before it finishes (a popup's button). The picker's result goes back to [main]; returns the
 * intent that [main] starts next (the editor).
 */
private fun host(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView

fun pickPortraitFromTryOn(main: Activity, photo: String, answer: (ComposeView) -> Unit = {}): Intent {
    assertTrue(host(main).tap("Try on"))
    runMainLooperUntil { "Change portrait" in host(main).dump() }
    assertTrue(host(main).tap("Change portrait"))
    // Taking the started intent removes it from main's queue and gives the exact intent to build
    // the picker from, so its request extras match.
    val pickerIntent = shadowOf(main).nextStartedActivity
    val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, pickerIntent).setup().get()
    runMainLooperUntil { photo in host(picker).dump() }
    assertTrue(host(picker).tap(photo))
    answer(host(picker))
    // The picker finishes after the tap, or after answer dismisses a popup; its result is read
    // only once it has.
    runMainLooperUntil { picker.isFinishing }
    // receiveResult matches the original intent to main's pending request, so main's result
    // handler runs as it would after a real return.
    shadowOf(main).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    // Peeking leaves the editor intent in the queue for the return line to take.
    runMainLooperUntil { shadowOf(main).peekNextStartedActivity() != null }
    return shadowOf(main).nextStartedActivity
}
