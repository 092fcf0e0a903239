package unnamed

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.AssetType
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity
import com.calvoza.telrevel.screen.premium.PremiumActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    fun theMainScreensPremiumKindOpensThePremiumScreen() {
        ActionReference(0, main.providedValue, AppNavigator::class.java, "navigate", "navigate(Ljava/lang/Object;)V", 0, 4).invoke()
        assertEquals(PremiumActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun undoRestoresThePreviousResultAndRedoTheLaterOne() = runBlocking {
        val viewModel = app.scope.get<HomeViewModel>()
        val portrait = app.scope.get<AppRepository>().createPortrait("p1", "file:///p1.jpg", true, "img-p1")
        val picks = setOf<OutfitItem>(ClotheItem(Clothe("t", "file:///t.jpg", "file:///t.jpg", "img-t", ClothType.TOP, SourceType.TOP, false, 1L, 1L)))
        viewModel._uiState.update { it.copy(selectedPortrait = portrait, selectedClothes = picks) }
        val consumer = EditorTaskCoroutine(viewModel, portrait, picks, 3)
        consumer(GenerationCompleted("http://out/r1.png", false))
        consumer(GenerationCompleted("http://out/r2.png", false))
        fun action(kind: Int) = ActionReference(0, viewModel, HomeViewModel::class.java, "undoRedo", "undoRedo()V", 0, kind)

        action(14).invoke()
        assertEquals("http://out/r1.png", viewModel.uiState.value.editedUri)
        assertTrue(viewModel.uiState.value.canRedo)
        action(14).invoke()
        assertEquals(null, viewModel.uiState.value.editedUri)
        assertFalse(viewModel.uiState.value.canUndo)
        action(15).invoke()
        action(15).invoke()
        assertEquals("http://out/r2.png", viewModel.uiState.value.editedUri)
        assertFalse(viewModel.uiState.value.canRedo)
    }

    @Test
    fun thePickersCameraEntryCapturesIntoAFileProviderUri() {
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "camera"; name = "camera.Capture"; applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "camera" } }
        })
        val config = AssetPickerConfig(AssetType.PORTRAIT, MediaType.PHOTO, SelectionType.Single, true, true)
        val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, com.facebook.appevents.i_2.v(main, config)).setup().get()
        ActionReference(0, picker, AssetPickerActivity::class.java, "openCamera", "openCamera()V", 0, 8).invoke()
        val capture = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra<Uri>("output")!!
        assertEquals("com.calvoza.telrevel.virtualtryon.fileprovider", output.authority)
        assertTrue(picker.viewModel.cameraFile!!.exists())
    }
}
