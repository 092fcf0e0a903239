/*
 * Checks the asset picker's camera entry. The package manager is given an activity that handles
 * image capture, a portrait picker is launched, and openCamera is invoked reflectively through
 * ActionReference. The test then inspects the started capture intent and the file the picker's
 * view model prepared for it.
 */
package unnamed

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.AssetType
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActionReferenceTest {
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val app = TelreVelApp.instance

    @Test
    fun thePickersCameraEntryCapturesIntoAFileProviderUri() {
        // Registers a handler for ACTION_IMAGE_CAPTURE in the shadow package manager, so the
        // capture intent has an activity named "camera.Capture" in package "camera" to resolve to.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "camera"; name = "camera.Capture"; applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "camera" } }
        })
        val config = AssetPickerConfig(AssetType.PORTRAIT, MediaType.PHOTO, SelectionType.Single, true, true)
        val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, com.facebook.appevents.i_2.v(main, config)).setup().get()
        // The receiver is the picker, and "openCamera()V" is the JVM signature of a method with no
        // arguments that returns void.
        ActionReference(0, picker, AssetPickerActivity::class.java, "openCamera", "openCamera()V", 0, 8).invoke()
        val capture = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // "output" is the key of MediaStore.EXTRA_OUTPUT. The capture target must be a uri under
        // the app's FileProvider authority, and the cameraFile behind it must already exist when
        // the camera starts.
        val output = capture.getParcelableExtra<Uri>("output")!!
        assertEquals("com.calvoza.telrevel.virtualtryon.fileprovider", output.authority)
        assertTrue(picker.viewModel.cameraFile!!.exists())
    }
}
