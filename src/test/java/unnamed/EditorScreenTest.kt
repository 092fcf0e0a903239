/*
 * Drives the editor screen through its Compose tree under Robolectric, reading the tree as text
 * with dump and pressing nodes with tap. The helpers upload a portrait and a stored blue top, open
 * EditorActivity with an intent from ImageFileUtilsEditor, pick the clothe and generate. The tests
 * cover the free-tier daily limit and its premium route, swapping a clothe through the preview's
 * menu, trying on a costume, and a pro user's generate, save, share and exit. Other tests check
 * generated pixels against garment colours. After each action that changes state, the main looper
 * is idled before the tree is read again.
 */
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
import java.awt.image.BufferedImage
import java.net.URL
import javax.imageio.ImageIO
import kotlin.math.abs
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

    /**
     * Passes done with a 500 ms duration to runMainLooperUntil, then idles three more times. This
     * lets work posted in reaction to the final state change run before the caller reads the tree.
     */
    private fun idleUntil(done: () -> Boolean) {
        // The generation polls after delays on the main looper, so its clock moves on while waiting.
        runMainLooperUntil(java.time.Duration.ofMillis(500), done)
        repeat(3) { ShadowLooper.idleMainLooper() }
    }

    /** Uploads a solid [paint] photo as a stored clothe of [type] with [id]. */
    private fun storeClothe(id: String, paint: Color, type: SourceType) = runBlocking {
        val repository = app.scope.get<AppRepository>()
        val uri = photo("$id.jpg", paint = paint)
        // The upload must answer ApiSuccess carrying an UploadImageResponse with a non-null
        // imageId; any other answer fails the cast or the !!. The saved Clothe always has
        // ClothType.TOP, and only its SourceType comes from type.
        val image = ((repository.uploadClotheImage(uri) as ApiSuccess<*>).data as UploadImageResponse).imageId!!
        repository.saveClothe(Clothe(id, uri.toString(), uri.toString(), image, ClothType.TOP, type, false, 1L, 1L))
    }

    /** Opens the editor on an uploaded (orange) portrait with a stored blue top c1; [clotheId] is the clothe it is opened with. */
    private fun openEditor(clotheId: String?): ComposeView {
        val repository = app.scope.get<AppRepository>()
        runBlocking {
            val me = photo("me.jpg")
            val validation = (repository.uploadImage(me) as ApiSuccess<*>).data as ModelValidationResult
            // Creating the portrait as p1 with the validated image id lets the intent below name
            // it.
            repository.createPortrait("p1", me.toString(), true, validation.imageId)
        }
        storeClothe("c1", Color.BLUE, SourceType.TOP)
        // With a null clotheId the editor chooses its own clothe, as the ao-dai test relies on.
        val activity = Robolectric.buildActivity(EditorActivity::class.java, ImageFileUtilsEditor.createEditorIntent(app, "p1", clotheId, null)).setup().get()
        val host = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val viewModel = app.scope.get<HomeViewModel>()
        // Waits until the HomeViewModel in app.scope has both the user's clothes and a selected
        // portrait, before the Portrait image is checked.
        idleUntil { viewModel.uiState.value.yourClothes.isNotEmpty() && viewModel.uiState.value.selectedPortrait != null }
        assertTrue(host.dump().contains("AsyncImage [Portrait]"))
        return host
    }

    /** Opens the editor with c1 and picks that clothe in the user's list. */
    private fun openEditorAndPickTheClothe(): ComposeView {
        val host = openEditor("c1")
        // c1 is picked in the Wardrobe list even though the editor opened with it. The dump check
        // then requires that list item to be selected and to show c1's image.
        assertTrue(host.tap("Wardrobe"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.tap("c1"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.dump().contains("Item (selected) (clickable)\n                AsyncImage [c1]"))
        return host
    }

    /** A pro user's Generate: progress shows, then the result, read back from its URL. */
    private fun generate(host: ComposeView): BufferedImage {
        // Generating shows a progress Dialog first. The wait ends once editedUri is set, and the
        // result is loaded from that URL for pixel checks.
        assertTrue(host.tap("Generate outfit"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.dump().contains("Dialog"))
        val viewModel = app.scope.get<HomeViewModel>()
        idleUntil { viewModel.uiState.value.editedUri != null }
        assertTrue(host.dump().contains("AsyncImage [Result]"))
        return ImageIO.read(URL(viewModel.uiState.value.editedUri))
    }

    private fun assertNear(expected: Color, rgb: Int) {
        val actual = Color(rgb)
        // Each RGB channel must differ by less than 24. For example, expected (255, 200, 0)
        // accepts (240, 190, 10) but rejects (220, 200, 0), whose red is 35 off.
        assertTrue("$actual is not $expected", listOf(actual.red - expected.red, actual.green - expected.green, actual.blue - expected.blue).all { abs(it) < 24 })
    }

    @Test
    fun withNoTriesLeftAndNoProTheGenerateButtonShowsTheDailyLimitWhoseUpgradeOpensThePremiumScreen() {
        val host = openEditorAndPickTheClothe()
        assertTrue(host.dump().contains("Text \"0 free tries left today\""))
        // With no tries left, the Generate button reads Upgrade to Pro and opens the daily-limit
        // Dialog. The second tap is that dialog's own Upgrade to Pro.
        assertTrue(host.tap("Upgrade to Pro"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.dump().startsWith("Dialog\n  Text \"Daily limit reached\"\n  Text \"You have used your 3 free try-ons for today."))
        assertTrue(host.tap("Upgrade to Pro"))
        val premium = shadowOf(host.context as EditorActivity).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, premium.component?.className)
        // The source extra tells the premium screen where it was opened from; the speed-up path
        // sends speedup_popup instead.
        assertEquals("max_limit_popup", premium.getStringExtra("source"))
        ShadowLooper.idleMainLooper()
        assertFalse(host.dump().contains("Dialog"))
        // Nothing was generated: the dialog is closed and editedUri is still null.
        assertTrue(app.scope.get<HomeViewModel>().uiState.value.editedUri == null)
    }

    @Test
    fun thePickedClotheOnThePreviewOpensTheClotheMenuOfItsTypeWhereAnotherIsPicked() {
        val tee = photo("tee.jpg", paint = Color.GREEN)
        // c2, a green top, is stored before the editor opens so that the top menu lists it.
        runBlocking { app.scope.get<AppRepository>().saveClothe(Clothe("c2", tee.toString(), tee.toString(), "img-c2", ClothType.TOP, SourceType.TOP, false, 2L, 2L)) }
        val host = openEditorAndPickTheClothe()
        // The preview's c1 comes before the list's; the menu lists the tops by their images.
        assertTrue(host.tap("c1"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.dump().contains("Sheet"))
        // The menu entry is matched by the tee's URI string, not by its id.
        assertTrue(host.tap(tee.toString()))
        ShadowLooper.idleMainLooper()
        assertFalse(host.dump().contains("Sheet"))
        // Compared as a set, so the order of c1 and c2 does not matter.
        assertEquals(setOf("c1", "c2"), app.scope.get<HomeViewModel>().uiState.value.selectedClothes.map { it.clotheId }.toSet())
    }

    @Test
    fun aCostumesCardOpensItsSheetWhoseTryOnSelectsIt() {
        val host = openEditorAndPickTheClothe()
        assertTrue(host.tap("Our clothes"))
        ShadowLooper.idleMainLooper()
        // Hanbok is a card in the Our clothes tab, and tapping it opens a sheet with its
        // description.
        assertTrue(host.tap("Hanbok"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.dump().contains("Text \"A short jacket over a high-waisted skirt.\""))
        assertTrue(host.tap("Try on"))
        // The sheet closes through posted work, so the wait is on the dump rather than on one
        // idle. The costume's id, hanbok, must then be in the selection.
        idleUntil { "Sheet" !in host.dump() }
        assertTrue("hanbok" in app.scope.get<HomeViewModel>().uiState.value.selectedClothes.map { it.clotheId })
    }

    @Test
    fun aProUserGeneratesThePickedClotheOnThePortraitAndSeesTheResult() {
        // The pro flag is written before the editor opens, so Generate starts generating instead
        // of showing the limit dialog.
        runBlocking { app.scope.get<SessionPreferences>().setIsProUser(true) }
        val host = openEditorAndPickTheClothe()
        assertTrue(host.tap("Generate outfit"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.dump().contains("Dialog"))
        // The dialog's speed-up opens the premium screen.
        assertTrue(host.tap("Speed up"))
        // Speed up starts PremiumActivity while generation goes on, and the wait below still ends
        // with a result and no Dialog.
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
        // Saving finishes asynchronously. The state must become SavedImage with a MediaStore URI,
        // and outfit 1 must hold only c1.
        idleUntil { viewModel._saveImageState.value != null }
        val saved = (viewModel._saveImageState.value as SavedImage).uri
        assertEquals(android.provider.MediaStore.AUTHORITY, saved.authority)
        val outfit = runBlocking { app.scope.get<AppRepository>().getOutfit(1L)!! }
        assertEquals(listOf("c1"), outfit.clothes.map { it.id })
        // Its share starts the share intent with the saved image.
        assertTrue(host.tap("Share"))
        // The started intent carries the actual share intent in EXTRA_INTENT. Its EXTRA_STREAM
        // must be the saved URI.
        val share = shadowOf(host.context as EditorActivity).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_SEND, share.action)
        assertEquals(saved, share.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM))
        // The save dialog is closed directly on the view model, so Back is tested with no dialog
        // open.
        viewModel.onDismissSaveImageDialog()
        ShadowLooper.idleMainLooper()

        // With a result kept, back asks first; Exit leaves the editor.
        assertTrue(host.tap("Back"))
        ShadowLooper.idleMainLooper()
        // The first Back only asks, so the activity is not finishing yet.
        assertFalse((host.context as EditorActivity).isFinishing)
        // Clearing the analytics log means only events from the Exit tap are counted, and these
        // must be exactly one EDITOR_CLICK_BACK.
        com.google.firebase.analytics.FirebaseAnalytics.logged.clear()
        assertTrue(host.tap("Exit"))
        assertTrue((host.context as EditorActivity).isFinishing)
        assertEquals(listOf("EDITOR_CLICK_BACK"), com.google.firebase.analytics.FirebaseAnalytics.logged.map { it.first })
    }

    @Test
    fun aProUserGeneratesTheTraditionalCostumeTheEditorOpensWith() {
        runBlocking { app.scope.get<SessionPreferences>().setIsProUser(true) }
        // Opened with no clothe id, the editor selects ao-dai alone.
        val host = openEditor(null)
        assertTrue(host.dump().contains("AsyncImage [ao-dai]"))
        assertEquals(listOf("ao-dai"), app.scope.get<HomeViewModel>().uiState.value.selectedClothes.map { it.clotheId })
        // The portrait with ao-dai's colour over the rows a full set covers (the 3rd to 7th eighths), in the middle half of the width.
        val result = generate(host)
        // The centre must be ao-dai's colour. The points at one eighth down and one sixteenth
        // across fall outside the covered area, so they stay the portrait's orange. For a 400x800
        // result these points are (200, 400), (200, 100) and (25, 400).
        assertNear(Color(0xc6, 0x28, 0x28), result.getRGB(result.width / 2, result.height / 2))
        assertNear(Color.ORANGE, result.getRGB(result.width / 2, result.height / 8))
        assertNear(Color.ORANGE, result.getRGB(result.width / 16, result.height / 2))
    }

    @Test
    fun aBottomPickedBeforeATopIsGeneratedBelowIt() {
        runBlocking { app.scope.get<SessionPreferences>().setIsProUser(true) }
        // c0 is a green BOTTOM and is picked before c1, so the check shows that placement follows
        // the source type, not the pick order.
        storeClothe("c0", Color.GREEN, SourceType.BOTTOM)
        val host = openEditor(null)
        assertTrue(host.tap("Wardrobe"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.tap("c0"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.tap("c1"))
        ShadowLooper.idleMainLooper()
        val result = generate(host)
        // The top over the 3rd and 4th eighths, the bottom below.
        assertNear(Color.BLUE, result.getRGB(result.width / 2, result.height * 3 / 8))
        assertNear(Color.GREEN, result.getRGB(result.width / 2, result.height * 11 / 16))
    }
}
