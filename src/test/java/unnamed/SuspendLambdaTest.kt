/*
 * Feeds generated photos to the home view model through AssetPickerCallback and checks the
 * outcome. A 300x400 photo ends selected, marked good and stored under its Uri string. A 400x300
 * one ends in the bad-pose popup with nothing selected. Both tests share editorTakes and differ
 * only in the photo's shape and the state they wait for.
 */
package unnamed

import android.net.Uri
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ModelValidationError
import com.calvoza.telrevel.screen.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SuspendLambdaTest {
    private fun editorTakes(name: String, width: Int, height: Int, done: (HomeViewModel) -> Boolean): Pair<HomeViewModel, Uri> {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = TelreVelApp.instance
        val viewModel = app.scope.get<HomeViewModel>()
        val uri = photo(name, width, height)
        AssetPickerCallback(viewModel, 3)(uri)
        // Returns only once done holds on the main looper, so the asserts read the settled state
        // rather than a step in between.
        runMainLooperUntil { done(viewModel) }
        return viewModel to uri
    }

    @Test
    fun aPhotoTakenInTheEditorIsUploadedValidatedStoredAndSelected() {
        val (viewModel, uri) = editorTakes("me.jpg", 300, 400) { it.clotheFilter.value == IdleState }
        val selected = viewModel.uiState.value.selectedPortrait!!
        // The portrait's id is the picked Uri string, the same key the repository lookup below
        // uses.
        assertEquals(uri.toString(), selected.id)
        assertEquals(true, selected.isGood)
        assertEquals(selected, runBlocking { TelreVelApp.instance.scope.get<AppRepository>().getPortrait(uri.toString()) })
    }

    @Test
    fun aPoseWarningShowsItsPopupAndSelectsNothing() {
        val (viewModel, _) = editorTakes("wide.jpg", 400, 300) { it.clotheFilter.value is PopupState }
        val pose = ModelValidationError.BAD_POSE
        assertEquals(PopupState(PopupContent(pose.errorTitle, pose.message, pose.negativeButtonTitle, false), ImageKind.PORTRAIT), viewModel.clotheFilter.value)
        assertNull(viewModel.uiState.value.selectedPortrait)
    }
}
