/*
 * Uploads a 400 by 300 photo as a portrait through the picker view model and checks what a pose
 * warning yields: a popup, an idle state and nothing stored. The main activity is built first so
 * the app and its scope exist.
 */
package unnamed

import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ModelValidationError
import com.calvoza.telrevel.screen.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PortraitUploadTest {
    private lateinit var app: TelreVelApp

    @Before
    fun start() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        app = TelreVelApp.instance
    }

    @Test
    fun aPoseWarningShowsItsPopupAndKeepsThePortraitUnsaved() = runBlocking {
        val picker = app.scope.get<PickerViewModel>()
        val uri = photo("wide.jpg", 400, 300)
        picker.uploadPortrait(uri)
        // uploadPortrait suspends until it is done, so the state here is final, and it is back to
        // idle.
        assertEquals(PortraitIdle, picker._state.value)
        val pose = ModelValidationError.BAD_POSE
        assertEquals(PopupContent(pose.errorTitle, pose.message, pose.negativeButtonTitle, false), picker.errorPopup.value)
        // The picked uri is still held as the remote portrait, with its string as the id, while
        // the repository has no portrait for it.
        assertEquals(uri.toString(), picker.remotePortraitUri!!.id)
        assertNull(app.scope.get<AppRepository>().getPortrait(uri.toString()))
    }
}
