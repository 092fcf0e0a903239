/*
 * Runs the asset picker in multiple selection over two device photos and checks what leaving it
 * does. openMultiplePicker registers the photo provider, grants the media permission and starts
 * the picker with a clothe, photo, multiple config. Each test waits until the grid lists content
 * uris, taps photos by uri and presses back. The confirm-quit dialog that back raises decides the
 * outcome: Close keeps the picker and its pick, while Star leaves with no result.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PickerScreenTest {
    /**
     * The main activity is built per test instance so the app and its scope are up before any
     * picker starts.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The clothe picker in multiple selection over the device's two photos, and its screen's host. */
    private fun openMultiplePicker(): Pair<AssetPickerActivity, ComposeView> {
        Robolectric.buildContentProvider(AssetPickerTest.Photos::class.java).create("media")
        shadowOf(TelreVelApp.instance).grantPermissions(AssetPickerActivity.MEDIA_PERMISSION)
        val config = AssetPickerConfig(AssetType.CLOTHE, MediaType.PHOTO, SelectionType.Multiple, true, true)
        val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, com.facebook.appevents.i_2.v(main, config)).setup().get()
        val host = picker.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        return picker to host
    }

    @Test
    fun aMultiplePickShowsTheAlbumTabsAndAsksBeforeLeavingThenHandsBackBothPhotos() {
        val (picker, host) = openMultiplePicker()
        runMainLooperUntil { "content://" in host.dump() }
        // The first album tab starts selected; the trailing newline pins the match to that exact
        // dump line.
        assertTrue(host.dump().contains("Tab (selected) (clickable)\n"))
        assertTrue(host.tap("content://media/external/images/media/21"))
        assertTrue(host.tap("content://media/external/images/media/22"))
        ShadowLooper.idleMainLooper()
        // Back with two photos picked raises the dialog rather than leaving.
        picker.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(host.tap("Close"))
        ShadowLooper.idleMainLooper()
        // Close dismisses only the dialog, so the picker stays open and both picks remain.
        assertFalse(picker.isFinishing)
        // The button's label counts the picks; the dump serves as the failure message.
        assertTrue(host.dump(), host.tap("Add 2 images"))
        // The result lists the uris in tap order under asset_uris.
        assertEquals(listOf("content://media/external/images/media/21", "content://media/external/images/media/22"),
            shadowOf(picker).resultIntent.getStringArrayListExtra("asset_uris"))
    }

    @Test
    fun backWithAPickAsksThroughTheConfirmQuitDialogWhoseStarLeavesWithoutThePick() {
        val (picker, host) = openMultiplePicker()
        runMainLooperUntil { "content://" in host.dump() }
        assertTrue(host.tap("content://media/external/images/media/21"))
        ShadowLooper.idleMainLooper()
        // Cleared so the next check sees only events from this back press.
        FirebaseAnalytics.logged.clear()
        picker.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(FirebaseAnalytics.logged.any { it.first == "EDITOR_POPUP_CONFIRM_QUIT_LAUNCH" })
        assertTrue(host.dump(), host.tap("Star"))
        ShadowLooper.idleMainLooper()
        assertTrue(picker.isFinishing)
        // No uris come back, and the result intent may be absent altogether, which the null check
        // allows.
        assertEquals(null, shadowOf(picker).resultIntent?.getStringArrayListExtra("asset_uris"))
    }
}
