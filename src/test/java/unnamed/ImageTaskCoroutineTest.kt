/*
 * Drives two flows through the running app under Robolectric: saving a picked photo into the app's
 * files directory at a reduced size, and the editor's back handling, which depends on whether the
 * shared home state holds an edited result. Services come from the app's scope, so start builds
 * the main activity first to bring the app and that scope up. The back test steers the editor only
 * by writing that state and idling the main looper before each press.
 */
package unnamed

import android.graphics.BitmapFactory
import androidx.compose.ui.platform.ComposeView
import android.view.ViewGroup
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.screen.editor.EditorActivity
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ImageTaskCoroutineTest {
    private lateinit var main: MainActivity
    private lateinit var app: TelreVelApp

    @Before
    fun start() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app = TelreVelApp.instance
    }

    @Test
    fun aPickedImageIsCopiedIntoAppStorageDownscaledByItsKindsLimit() = runBlocking {
        // The saved copy is named after the kind and the source name, PORTRAIT_big.jpg, under
        // images in filesDir.
        val saved = app.scope.get<ImageStore>().saveImage(photo("big.jpg", 4200, 3000), ImageKind.PORTRAIT)!!
        assertEquals(File(app.filesDir, "images/PORTRAIT_big.jpg").path, saved.path)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(saved.path, bounds)
        // Bounds-only decoding reads the stored size without loading pixels; 4200 by 3000 comes
        // back as 2100 by 1500, both sides halved, so the 7:5 shape is kept.
        assertEquals(2100 to 1500, bounds.outWidth to bounds.outHeight)
    }

    @Test
    fun theSystemBackFinishesTheEditorAndAsksFirstWhileAResultIsUnsaved() {
        val editor = Robolectric.buildActivity(EditorActivity::class.java, ImageFileUtilsEditor.createEditorIntent(app, "p1", null, null)).setup().get()
        val host = editor.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        // With an edited result present, the first back press raises a dialog instead of
        // finishing; the idle lets the screen take in the state before the press.
        app.scope.get<HomeViewModel>()._uiState.update { it.copy(editedUri = "file:///result.jpg") }
        ShadowLooper.idleMainLooper()
        editor.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertFalse(editor.isFinishing)
        assertTrue(host.dump().startsWith("Dialog"))
        // Clearing the result lets the next back press finish the editor straight away.
        app.scope.get<HomeViewModel>()._uiState.update { it.copy(editedUri = null) }
        ShadowLooper.idleMainLooper()
        editor.onBackPressed()
        assertTrue(editor.isFinishing)
    }
}
