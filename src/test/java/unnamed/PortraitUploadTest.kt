package unnamed

import android.net.Uri
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ModelValidationError
import com.calvoza.telrevel.screen.MainActivity
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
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

    private fun photo(name: String, width: Int, height: Int): Uri {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color.ORANGE; fillRect(0, 0, width, height); dispose() }
        return Uri.fromFile(File(app.cacheDir, name).also { ImageIO.write(image, "jpg", it) })
    }

    @Test
    fun aPoseWarningShowsItsPopupAndKeepsThePortraitUnsaved() = runBlocking {
        val picker = app.scope.get<PickerViewModel>()
        val uri = photo("wide.jpg", 400, 300)
        picker.uploadPortrait(uri)
        assertEquals(PortraitIdle, picker._state.value)
        val pose = ModelValidationError.BAD_POSE
        assertEquals(PopupContent(pose.errorTitle, pose.message, pose.negativeButtonTitle, false), picker.errorPopup.value)
        assertEquals(uri.toString(), picker.remotePortraitUri!!.id)
        assertNull(app.scope.get<AppRepository>().getPortrait(uri.toString()))
    }
}
