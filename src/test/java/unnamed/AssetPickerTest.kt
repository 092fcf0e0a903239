/*
 * Drives the asset picker through its Compose tree, a media content provider filled from MediaRows
 * subclasses, and sample config placed in FirebaseRemoteConfig.published. openPicker launches the
 * picker for an asset type. awaitResult runs the main looper until the activity finishes, then
 * reads the asset_id from its result. The tests cover picking a sample portrait or clothe, a
 * portrait flagged for its pose, refused photo access, the review sheet's progress and errors, and
 * a device photo picked as a clothe. After each test the published config is cleared and fetched
 * again, so samples do not carry into the next test.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.AssetType
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AssetPickerTest {
    /** The device's MediaStore: two photos of the Camera album, newest first. */
    class Photos : MediaRows() {
        /**
         * Both rows are in the Camera album, which is why the picker is expected to label it
         * "Camera (2)".
         */
        override fun rows() = listOf(Triple(21L, "Camera", 200L), Triple(22L, "Camera", 100L))
    }

    /** The device's MediaStore: a wide photo (31) and one whose file is gone (32). */
    class OddPhotos : MediaRows() {
        override fun rows() = listOf(Triple(31L, "Camera", 200L), Triple(32L, "Camera", 100L))
        override fun photoOf(id: Long) = if (id == 31L) photo("wide.jpg", 400, 300) else android.net.Uri.parse("file:///gone.jpg")
    }

    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val app = TelreVelApp.instance

    @After
    fun clearConsole() {
        FirebaseRemoteConfig.published.clear()
        // Fetching again after the clear makes the manager drop this test's samples.
        runBlocking { app.scope.get<RemoteConfigManager>().fetchRemoteConfig() }
    }

    /** The picker as the editor opens it (i_2.v), for [type]. */
    private fun openPicker(type: AssetType): AssetPickerActivity {
        val config = AssetPickerConfig(type, MediaType.PHOTO, SelectionType.Single, true, true)
        val intent = com.facebook.appevents.i_2.v(main, config)
        return Robolectric.buildActivity(AssetPickerActivity::class.java, intent).setup().get()
    }

    private fun host(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView

    private fun awaitResult(activity: Activity): String? {
        // Main-looper tasks keep running until the activity finishes, so a result set
        // asynchronously is in place before it is read.
        runMainLooperUntil { activity.isFinishing }
        // Yields null when the activity finished without a result intent.
        return shadowOf(activity).resultIntent?.getStringExtra("asset_id")
    }

    @Test
    fun aSamplePortraitTappedIsHandedBackAsTheAssetId() {
        FirebaseRemoteConfig.published["DEMO_IMAGES_CONFIG_V3"] =
            """{"portraits": [{"id": "sample-1", "url": "file:///samples/p1.jpg", "thumbnail_url": "file:///samples/p1_thumb.jpg", "image_id": "img-1"}]}"""
        // The manager must fetch after publishing; without that step the picker would still see
        // the earlier config.
        runBlocking { app.scope.get<RemoteConfigManager>().fetchRemoteConfig() }
        val picker = openPicker(AssetType.PORTRAIT)
        val host = host(picker)
        // The sample is found by its thumbnail url, and the dump passed as the assertion message
        // shows the whole tree if the tap misses.
        assertTrue(host.dump(), host.tap("file:///samples/p1_thumb.jpg"))
        assertEquals("sample-1", awaitResult(picker))
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    }

    @Test
    fun aSampleClotheIsPickedOnlyWhenTheRemoteSamplesHoldItsId() {
        FirebaseRemoteConfig.published["DEMO_IMAGES_CONFIG_V3"] =
            """{"clothes": [{"id": "shirt", "url": "file:///samples/shirt.jpg", "image_id": "img-2", "cloth_type": "upper_body"}]}"""
        runBlocking { app.scope.get<RemoteConfigManager>().fetchRemoteConfig() }
        val viewModel = openPicker(AssetType.CLOTHE).viewModel
        // "gone" is not among the remote sample ids, so the selection is expected to stay
        // FilterIdle. "shirt" then yields a SampleClotheResult carrying the config's image_id
        // "img-2".
        viewModel.onSampleClotheSelected(AssetSelectedEvent("gone"))
        assertEquals(FilterIdle, viewModel.selectionResult.value)
        viewModel.onSampleClotheSelected(AssetSelectedEvent("shirt"))
        assertEquals("img-2", (viewModel.selectionResult.value as SampleClotheResult).clothe.imageId)
    }

    /** Opens a [type] picker over the device's Camera album and taps its newest photo. */
    private fun pickDevicePhoto(type: AssetType): Pair<String, String?> {
        Robolectric.buildContentProvider(Photos::class.java).create("media")
        shadowOf(app).grantPermissions(AssetPickerActivity.MEDIA_PERMISSION)
        val picker = openPicker(type)
        val host = host(picker)
        // Waits until the album header and at least one content uri thumbnail are in the tree
        // before tapping.
        runMainLooperUntil { "Camera (2)" in host.dump() && "content://" in host.dump() }
        // Photo 21 is the first row of Photos, addressed in the external images collection.
        val photo = "content://media/external/images/media/21"
        assertTrue(host.dump(), host.tap(photo))
        return photo to awaitResult(picker)
    }

    @Test
    fun aWidePortraitWarnsOfItsPoseAndContinueStoresItAndOpensTheEditorWithIt() {
        Robolectric.buildContentProvider(OddPhotos::class.java).create("media")
        shadowOf(app).grantPermissions(AssetPickerActivity.MEDIA_PERMISSION)
        val photo = "content://media/external/images/media/31"
        // Inside the block, the pose warning for photo 31 must appear and "Continue anyway" must
        // be tapped before the editor opens.
        val editor = pickPortraitFromTryOn(main, photo) { picker ->
            runMainLooperUntil { "Continue anyway" in picker.dump() }
            assertTrue(picker.dump(), "Text \"The pose may not work well\"\n    Text \"The pose in this photo may give a poor result." in picker.dump())
            assertTrue(picker.tap("Continue anyway"))
        }
        // The editor is expected to receive the picked content uri as its portrait_id.
        assertEquals(photo, editor.getStringExtra("portrait_id"))
        // Stored as picked (its pose not good) among the portraits that Home lists.
        assertTrue(runBlocking { app.scope.get<AppRepository>().observePortraits().first() }.single { it.id == photo }.isGood.not())
    }

    @Test
    fun withPhotoAccessRefusedThePickerOffersTheAppsSettings() {
        val picker = openPicker(AssetType.PORTRAIT)
        // With the media permission not granted, the picker shows this prompt, and tapping it
        // makes a permission request.
        assertTrue(host(picker).tap("Allow photo access in Settings to pick your photos."))
        // The user refuses the request.
        val request = shadowOf(picker).lastRequestedPermission
        // Answers the last request with PERMISSION_DENIED under its own request code, after which
        // the settings icon is expected to appear.
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        runMainLooperUntil { "@drawable/icon_setting" in host(picker).dump() }
        assertTrue(host(picker).tap("@drawable/icon_setting"))
        val settings = shadowOf(picker).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent points at this app's details page through a package: data uri.
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun theReviewSheetSpinsWhileAPickIsClassifiedAndShowsTheSystemErrorForOneThatFailed() {
        Robolectric.buildContentProvider(OddPhotos::class.java).create("media")
        shadowOf(app).grantPermissions(AssetPickerActivity.MEDIA_PERMISSION)
        // The main activity's tree hosts the wardrobe, and the picks' progress and errors appear
        // there after the picker returns.
        val wardrobe = host(main)
        assertTrue(wardrobe.tap("Wardrobe"))
        runMainLooperUntil { "Add clothes" in wardrobe.dump() }
        assertTrue(wardrobe.tap("Add clothes"))
        val started = shadowOf(main).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, started.intent).setup().get()
        runMainLooperUntil { "media/32" in host(picker).dump() }
        // Selects both photos, 31 with an image behind it and 32 with a missing file, which turns
        // the button into "Add 2 images".
        assertTrue(host(picker).tap("content://media/external/images/media/31"))
        assertTrue(host(picker).tap("content://media/external/images/media/32"))
        runMainLooperUntil { "Add 2 images" in host(picker).dump() }
        assertTrue(host(picker).tap("Add 2 images"))
        // The picker's result intent is delivered to main through its shadow, so the wardrobe
        // starts processing the two picks.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // "Adding item 1/2" shows while the first pick is processed; the next wait ends once all
        // progress text is gone.
        runMainLooperUntil { "Adding item 1/2" in wardrobe.dump() }
        runMainLooperUntil { "Adding item" !in wardrobe.dump() }
        assertTrue(wardrobe.tap("Save and continue"))
        runMainLooperUntil { "Your clothes could not be added. Please try again." in wardrobe.dump() }
    }

    @Test
    fun aDevicePhotoPickedAsAClotheIsUploadedClassifiedStoredAndHandedBack() {
        // The picked content uri is expected to serve both as the returned asset id and as the
        // stored clothe's id.
        val (photo, assetId) = pickDevicePhoto(AssetType.CLOTHE)
        assertEquals(photo, assetId)
        val clothe = runBlocking { app.scope.get<AppRepository>().getClothe(photo)!! }
        assertEquals(ClothType.TOP, clothe.clothType)
        // A non-empty imageId shows the photo went through the upload before being stored.
        assertTrue(clothe.imageId.isNotEmpty())
    }
}
