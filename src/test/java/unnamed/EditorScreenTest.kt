package unnamed

import android.net.Uri
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.ModelValidationResult
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.network.response.UploadImageResponse
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.screen.editor.EditorActivity
import com.calvoza.telrevel.screen.premium.PremiumActivity
import java.awt.Color
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EditorScreenTest {
    private lateinit var app: TelreVelApp

    @Before
    fun start() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        app = TelreVelApp.instance
    }

    private fun idleUntil(done: () -> Boolean) {
        // The generation polls after delays on the main looper, so its clock moves on while waiting.
        runMainLooperUntil(java.time.Duration.ofMillis(500), done)
        repeat(3) { ShadowLooper.idleMainLooper() }
    }

    /** Opens the editor on an uploaded portrait with one stored clothe, and picks that clothe in the user's list. */
    private fun openEditorAndPickTheClothe(): ComposeView {
        val repository = app.scope.get<AppRepository>()
        runBlocking {
            val me = photo("me.jpg")
            val validation = (repository.uploadImage(me) as ApiSuccess<*>).data as ModelValidationResult
            repository.createPortrait("p1", me.toString(), true, validation.imageId)
            val shirt = photo("shirt.jpg", paint = Color.BLUE)
            val image = ((repository.uploadClotheImage(shirt) as ApiSuccess<*>).data as UploadImageResponse).imageId!!
            repository.saveClothe(Clothe("c1", shirt.toString(), shirt.toString(), image, ClothType.TOP, SourceType.TOP, false, 1L, 1L))
        }
        val activity = Robolectric.buildActivity(EditorActivity::class.java, ImageFileUtilsEditor.createEditorIntent(app, "p1", "c1", null)).setup().get()
        val host = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val viewModel = app.scope.get<HomeViewModel>()
        idleUntil { viewModel.uiState.value.yourClothes.isNotEmpty() && viewModel.uiState.value.selectedPortrait != null }
        assertTrue(host.dump().contains("AsyncImage [Portrait]"))
        assertTrue(host.tap("Wardrobe"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.tap("c1"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.dump().contains("Item (selected) (clickable)\n                AsyncImage [c1]"))
        return host
    }

    @Test
    fun withNoTriesLeftAndNoProTheGenerateButtonShowsTheDailyLimitWhoseUpgradeOpensThePremiumScreen() {
        val host = openEditorAndPickTheClothe()
        assertTrue(host.dump().contains("Text \"0 free tries left today\""))
        assertTrue(host.tap("Upgrade to Pro"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.dump().startsWith("Dialog\n  Text \"Daily limit reached\"\n  Text \"You have used your 3 free try-ons for today."))
        assertTrue(host.tap("Upgrade to Pro"))
        val premium = shadowOf(host.context as EditorActivity).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, premium.component?.className)
        assertEquals("max_limit_popup", premium.getStringExtra("source"))
        ShadowLooper.idleMainLooper()
        assertFalse(host.dump().contains("Dialog"))
        assertTrue(app.scope.get<HomeViewModel>().uiState.value.editedUri == null)
    }

    @Test
    fun thePickedClotheOnThePreviewOpensTheClotheMenuOfItsTypeWhereAnotherIsPicked() {
        val tee = photo("tee.jpg", paint = Color.GREEN)
        runBlocking { app.scope.get<AppRepository>().saveClothe(Clothe("c2", tee.toString(), tee.toString(), "img-c2", ClothType.TOP, SourceType.TOP, false, 2L, 2L)) }
        val host = openEditorAndPickTheClothe()
        // The preview's c1 comes before the list's; the menu lists the tops by their images.
        assertTrue(host.tap("c1"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.dump().contains("Sheet"))
        assertTrue(host.tap(tee.toString()))
        ShadowLooper.idleMainLooper()
        assertFalse(host.dump().contains("Sheet"))
        assertEquals(setOf("c1", "c2"), app.scope.get<HomeViewModel>().uiState.value.selectedClothes.map { it.clotheId }.toSet())
    }

    @Test
    fun aCostumesCardOpensItsSheetWhoseTryOnSelectsIt() {
        val host = openEditorAndPickTheClothe()
        assertTrue(host.tap("Our clothes"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.tap("Hanbok"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.dump().contains("Text \"A short jacket over a high-waisted skirt.\""))
        assertTrue(host.tap("Try on"))
        idleUntil { "Sheet" !in host.dump() }
        assertTrue("hanbok" in app.scope.get<HomeViewModel>().uiState.value.selectedClothes.map { it.clotheId })
    }

    @Test
    fun aProUserGeneratesThePickedClotheOnThePortraitAndSeesTheResult() {
        runBlocking { app.scope.get<SessionPreferences>().setIsProUser(true) }
        val host = openEditorAndPickTheClothe()
        assertTrue(host.tap("Generate outfit"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.dump().contains("Dialog"))
        // The dialog's speed-up opens the premium screen.
        assertTrue(host.tap("Speed up"))
        val premium = shadowOf(host.context as EditorActivity).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, premium.component?.className)
        assertEquals("speedup_popup", premium.getStringExtra("source"))
        val viewModel = app.scope.get<HomeViewModel>()
        idleUntil { viewModel.uiState.value.editedUri != null }
        assertTrue(viewModel.uiState.value.editedUri!!.endsWith(".png"))
        assertTrue(host.dump().contains("AsyncImage [Result]"))
        assertFalse(host.dump().contains("Dialog"))

        // Save asks for the quality (a pro user may take the best); it puts the result into the gallery (MediaStore) and shows the saved image.
        assertTrue(host.tap("Save"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.tap("Best quality"))
        idleUntil { viewModel._saveImageState.value != null }
        val saved = (viewModel._saveImageState.value as SavedImage).uri
        assertEquals(android.provider.MediaStore.AUTHORITY, saved.authority)
        val outfit = runBlocking { app.scope.get<AppRepository>().getOutfit(1L)!! }
        assertEquals(listOf("c1"), outfit.clothes.map { it.id })
        // Its share starts the share intent with the saved image.
        assertTrue(host.tap("Share"))
        val share = shadowOf(host.context as EditorActivity).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_SEND, share.action)
        assertEquals(saved, share.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM))
        viewModel.onDismissSaveImageDialog()
        ShadowLooper.idleMainLooper()

        // With a result kept, back asks first; Exit leaves the editor.
        assertTrue(host.tap("Back"))
        ShadowLooper.idleMainLooper()
        assertFalse((host.context as EditorActivity).isFinishing)
        com.google.firebase.analytics.FirebaseAnalytics.logged.clear()
        assertTrue(host.tap("Exit"))
        assertTrue((host.context as EditorActivity).isFinishing)
        assertEquals(listOf("EDITOR_CLICK_BACK"), com.google.firebase.analytics.FirebaseAnalytics.logged.map { it.first })
    }
}
