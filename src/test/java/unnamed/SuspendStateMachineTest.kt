/*
 * Checks that the asset picker's grid follows the album tapped last. A fake MediaStore with one
 * photo in each of two albums is registered, and media permission is granted. The picker is then
 * built from MainActivity with a single-selection portrait config. The test reads the rendered
 * tree through dump, waits for the Camera photo, then taps the Screenshots album and waits for the
 * grid to swap.
 */
package unnamed

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.AssetType
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SuspendStateMachineTest {
    /** The device's MediaStore: photo 21 in the Camera album, photo 31 in Screenshots. */
    class TwoAlbums : MediaRows() {
        /**
         * Ids 21 and 31 reappear as the last segment of the content Uris the test waits for below.
         */
        override fun rows() = listOf(Triple(21L, "Camera", 21L), Triple(31L, "Screenshots", 31L))
    }

    @Test
    fun thePickerShowsTheAssetsOfTheAlbumTappedLast() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Robolectric.buildContentProvider(TwoAlbums::class.java).create("media")
        shadowOf(TelreVelApp.instance).grantPermissions(AssetPickerActivity.MEDIA_PERMISSION)
        val config = AssetPickerConfig(AssetType.PORTRAIT, MediaType.PHOTO, SelectionType.Single, true, true)
        val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, com.facebook.appevents.i_2.v(main, config)).setup().get()
        val host = picker.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val camera = "content://media/external/images/media/21"
        val screenshot = "content://media/external/images/media/31"
        runMainLooperUntil { camera in host.dump() }
        assertFalse(host.dump(), screenshot in host.dump())
        // The album label is its name with its photo count, one here since Screenshots holds a
        // single row.
        assertTrue(host.dump(), host.tap("Screenshots (1)"))
        runMainLooperUntil { screenshot in host.dump() }
        assertFalse(host.dump(), camera in host.dump())
    }
}
