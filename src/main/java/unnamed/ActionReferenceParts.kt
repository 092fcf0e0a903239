/*
 * App names ActionReference's cases reach: the reset state (13, 23), the home prompts and hidden sheet (18),
 * the pro status, one upload of a multiple pick (10, ImporterTask into BatchSource), the result view model
 * (25, 26) and the work of cases 16, 18, 22, 24-26 that the first commit does not hold (see notes: not joined).
 */
package unnamed

import android.net.Uri
import com.calvoza.telrevel.data.model.Clothe
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.StateFlow

object ResetState
object WelcomePrompt
object ReminderPrompt
object HiddenSheet : EditorMode()

class PremiumStatus(@JvmField val state: StateFlow<Boolean>)

/** One picked image of a multiple pick, keyed by its uri. */
open class UploadItem @JvmOverloads constructor(@JvmField val uri: Uri, private val clothe: Clothe? = null) {
    @JvmField val key: String = uri.toString()
    fun key(): String = key
    fun clothe(): Clothe? = clothe
}

/** A suspend block whose work the first commit does not hold; it fails if run. */
abstract class UnjoinedTask(private val name: String, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = throw UnsupportedOperationException("$name kind $kind is not joined")
}
/** The import of one pick of a multiple pick into the batch (MultipleClotheImporter's upload). */
class ImporterTask(@JvmField val source: BatchSource, @JvmField val item: UploadItem, continuation: Any?, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = (continuation as b11).runLowered { source.import(item) }
}
class SuspendWorker(@JvmField val owner: Any?, continuation: Any?, kind: Int) : UnjoinedTask("SuspendWorker", kind)
class PickerTask(@JvmField val owner: Any?, continuation: Any?, kind: Int) : UnjoinedTask("PickerTask", kind)
class PreferenceQuery(@JvmField val preferences: SessionPreferences, continuation: Any?, kind: Int) : UnjoinedTask("PreferenceQuery", kind)

/** Starts the capture app for a result (the picker's camera). */
class CameraLauncher(private val activity: android.app.Activity) {
    fun launch(intent: android.content.Intent, options: Any?) = activity.startActivityForResult(intent, REQUEST_CAMERA)
    companion object { const val REQUEST_CAMERA = 2 }
}

class ResultViewModel : androidx.lifecycle.ViewModel() {
    fun reload(): Unit = throw UnsupportedOperationException("ResultViewModel.reload is not joined")
}

/** The media permission update dialog (case 9); nothing in the build shows its content. */
class PermissionUpdateDialog {
    fun show(fragmentManager: FragmentManager, tag: String?) {}
}
