/*
 * Exercises backend answers end to end under Robolectric. One test uploads a single-colour
 * portrait through the picker and expects it refused with the NSFW popup. The other uploads and
 * creates a portrait, then generates a top-plus-bottom outfit and a full-set outfit at the same
 * time, and compares result pixels with the garments' own pixels. start builds MainActivity before
 * any test reads TelreVelApp.instance and its scope.
 */
package unnamed

import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ModelValidationResult
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.virtualtryon.R
import java.awt.Color
import java.net.URL
import javax.imageio.ImageIO
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackendAnswersTest {
    private lateinit var app: TelreVelApp

    @Before
    fun start() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        app = TelreVelApp.instance
    }

    @Test
    fun aSkinTonedPortraitIsRefusedWithTheNsfwPopup() = runBlocking {
        val picker = app.scope.get<PickerViewModel>()
        picker.uploadPortrait(photo("skin.png", paint = Color(224, 172, 105)))
        // A refused upload leaves the picker back in PortraitIdle.
        assertEquals(PortraitIdle, picker._state.value)
        val nsfw = PopupContent(R.string.popup_error_portrait_input_check_nsfw_title, R.string.popup_error_portrait_input_check_nsfw_body, null, true)
        assertEquals(nsfw, picker.errorPopup.value)
    }

    @Test
    fun aTopWithABottomIsComposedOtherwiseThanAFullSet() = runBlocking {
        val repository = app.scope.get<AppRepository>()
        val uri = photo("me.png")
        val imageId = ((repository.uploadImage(uri) as ApiSuccess<*>).data as ModelValidationResult).imageId
        val portrait = repository.createPortrait(uri.toString(), uri.toString(), true, imageId)
        val (top, bottom, dress) = repository.getSampleClothes()
        // Both generations are async children of runBlocking, so they overlap. Each keeps only the
        // last flow value, and the cast fails unless that value is a GenerationCompleted.
        val combo = async { repository.tryOnFlow(portrait, top, bottom).toList().last() as GenerationCompleted }
        val fullSet = async { repository.tryOnFlow(portrait, dress, null).toList().last() as GenerationCompleted }
        // The upper body's rows and the lower body's, in the middle of the portrait.
        fun colours(url: String, rows: List<Int>) = ImageIO.read(URL(url)).let { image -> rows.map { image.getRGB(150, it) } }
        val body = listOf(120, 260)
        // All pixels are read at x = 150. The combo's rows 120 and 260 must equal row 0 of the top
        // and then row 0 of the bottom, in that order. The full set must show the dress's row 0 at
        // both rows.
        assertEquals(colours(top.uri, listOf(0)) + colours(bottom.uri, listOf(0)), colours(combo.await().result!!, body))
        assertEquals(colours(dress.uri, listOf(0, 0)), colours(fullSet.await().result!!, body))
    }
}
