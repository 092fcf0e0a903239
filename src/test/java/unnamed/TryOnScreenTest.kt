/*
 * Runs the try-on flow on MainActivity's Compose screen by reading and tapping the rendered tree.
 * pickPortraitTopAndBottom creates a portrait and two garments through the repository's upload and
 * save calls. It then waits for them on the home page, selects both and opens try-on. The tests
 * generate as a pro user or as a free user, or press back on the main screen.
 */
package unnamed

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.ModelValidationResult
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.network.response.UploadImageResponse
import com.calvoza.telrevel.screen.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TryOnScreenTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val host get() = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
    private val repository = activity.viewModel.repository

    /** A stored portrait, a top and a bottom, made through the repository's own calls; the home page picks them. */
    private fun pickPortraitTopAndBottom() = runBlocking {
        val me = photo("me.jpg", 200, 300, java.awt.Color(0xFF8800))
        // uploadImage's success carries a ModelValidationResult whose imageId becomes the
        // portrait's last argument; either cast throws if the upload did not succeed.
        repository.createPortrait(me.toString(), me.toString(), true, ((repository.uploadImage(me) as ApiSuccess<*>).data as ModelValidationResult).imageId)
        for ((id, type) in listOf("shirt" to SourceType.TOP, "pants" to SourceType.BOTTOM)) {
            val uri = photo("$id.jpg", 200, 300, java.awt.Color(0x0000FF))
            val image = ((repository.uploadClotheImage(uri) as ApiSuccess<*>).data as UploadImageResponse).imageId!!
            // ClothType is looked up by the SourceType's name, so TOP maps to TOP and BOTTOM to
            // BOTTOM; valueOf throws if a name has no match.
            repository.saveClothe(Clothe(id, uri.toString(), uri.toString(), image, ClothType.valueOf(type.name), type, false, 1L, 1L))
        }
        // Waits for the pants tile, the last garment saved.
        until { host.dump().contains("[pants]") }
        assertTrue(host.tap("shirt") && host.tap("pants"))
        assertTrue(host.tap(activity.getString(com.calvoza.telrevel.virtualtryon.R.string.common_tryon)))
        ShadowLooper.idleMainLooper()
    }

    private fun until(done: () -> Boolean) {
        // The main looper's clock moves on, so the generation's status polls come due.
        runMainLooperUntil(Duration.ofMillis(500), done)
    }

    private fun generate() = assertTrue(host.tap(activity.getString(com.calvoza.telrevel.virtualtryon.R.string.common_generate)))

    @Test
    fun aProUserGetsTheComposedResultComparesAndEmptiesASlot() {
        // Pro status is set before the flow starts; the free-user test leaves it unset and expects
        // the daily-limit dialog instead of a result.
        runBlocking { activity.viewModel.settings.setIsProUser(true) }
        pickPortraitTopAndBottom()
        generate()
        // The preview shows an image by its uri: the result, then (the eye tapped) the portrait.
        until { activity.viewModel.uiState.value.resultImage?.let { host.dump().contains("[$it]") } == true }
        assertTrue(host.tap("@drawable/eye"))
        ShadowLooper.idleMainLooper()
        // With the eye tapped, the preview shows the portrait's uri instead of the result's.
        assertTrue(host.dump().contains("[" + activity.viewModel.uiState.value.portrait!!.uri + "]"))
        // The top slot's remove badge comes first; the bottom slot keeps its piece and badge.
        assertTrue(host.tap("@drawable/minus"))
        until { host.dump().contains("Text \"Add\"") }
        assertTrue(host.dump().contains("Text \"Bottom\"") && host.dump().contains("@drawable/minus"))
        assertFalse(host.dump().contains("Text \"Top\""))
    }

    @Test
    fun aFreeUserWithNoTriesLeftGetsTheDailyLimit() {
        pickPortraitTopAndBottom()
        generate()
        until { host.dump().contains("Dialog") }
        // The limit must stop generation before any result image is set.
        assertFalse(activity.viewModel.uiState.value.resultImage != null)
    }

    @Test
    fun backOnTheMainScreenAsksBeforeExiting() {
        // Back raises a confirmation; tapping Exit in it must leave the activity finishing.
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(host.tap("Exit"))
        assertTrue(activity.isFinishing)
    }
}
