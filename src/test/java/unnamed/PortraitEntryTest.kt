package unnamed

import android.app.Activity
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
    private fun host(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView

    @Test
    fun aPortraitPickedFromTheMainScreenOpensTheEditorWithIt() {
        Robolectric.buildContentProvider(AssetPickerTest.Photos::class.java).create("media")
        val app = TelreVelApp.instance
        shadowOf(app).grantPermissions(AssetPickerActivity.MEDIA_PERMISSION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(host(main).tap("Try on"))
        runMainLooperUntil { "Change portrait" in host(main).dump() }
        assertTrue(host(main).tap("Change portrait"))
        val pickerIntent = shadowOf(main).nextStartedActivity
        val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, pickerIntent).setup().get()
        val photo = "content://media/external/images/media/21"
        runMainLooperUntil { photo in host(picker).dump() }
        assertTrue(host(picker).tap(photo))
        runMainLooperUntil { picker.isFinishing }
        shadowOf(main).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        runMainLooperUntil { shadowOf(main).peekNextStartedActivity() != null }
        val editor = shadowOf(main).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, editor.component!!.className)
        assertEquals(photo, editor.getStringExtra("portrait_id"))
        assertNotNull(runBlocking { app.scope.get<AppRepository>().getPortrait(photo) })
    }
}
