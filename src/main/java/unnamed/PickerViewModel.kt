/*
 * The asset picker's view model as DependencyFactory case 9 builds it: the image store, albums,
 * repository, remote config, preferences, national filter and batch import it works with, and the
 * portrait upload's state (loading, failed, idle, selected) and error popup that uploadPortrait
 * (PortraitUploadCoroutine.kt) drives. The picker opens in a mode that says what kind of image it
 * picks.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.calvoza.telrevel.data.model.Portrait
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

class PickerViewModel(
    val imageStore: ImageStore,
    val albumRepository: MediaAlbumRepository,
    val imageUploader: ImageUploader,
    val assetViewModel: AppRepository,
    val configSource: RemoteConfigSource,
    val context: Context,
    val sessionPreferences: SessionPreferences,
    val nationalFilterSource: ClothesFilterRepository,
    val batchSource: BatchSource,
) : ViewModel() {
    var mode = PickerMode.PORTRAIT
    val _state = MutableStateFlow<PortraitUploadState>(PortraitIdle)
    val errorPopup = MutableStateFlow<PopupContent?>(null)
    /** A portrait the server accepted with a warning, kept instead of saved. */
    var remotePortraitUri: Portrait? = null

    fun pickerMode(): PickerMode = mode
}

enum class ImageKind { PORTRAIT, CLOTHE }

enum class PickerMode(val imageKind: ImageKind) { PORTRAIT(ImageKind.PORTRAIT), CLOTHE(ImageKind.CLOTHE) }

enum class ErrorType { UnknownError, ServerError, NetworkError }

sealed interface PortraitUploadState

data class PortraitLoading(val uri: Uri) : PortraitUploadState

data class PortraitFailed(val uri: Uri, val error: ErrorType) : PortraitUploadState

object PortraitIdle : PortraitUploadState

data class PortraitSelected(val uri: String, val kind: ImageKind) : PortraitUploadState

data class PopupContent(val title: Int, val message: Int, val negativeButtonTitle: Int?, val shouldShowTryAgainButton: Boolean)

/** Keeps a local copy of a picked image under filesDir/images; null when it cannot be read. */
class ImageStore(val context: Context) {
    fun saveImage(uri: Uri, kind: ImageKind): Uri? = try {
        val dir = File(context.filesDir, "images").apply { mkdirs() }
        val file = File(dir, "${kind.name.lowercase()}_${System.currentTimeMillis()}.jpg")
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        Uri.fromFile(file)
    } catch (e: Exception) {
        Logger2.error(e)
        null
    }
}

/** The image store under the name the editor's upload steps use. */
typealias ImageUploader = ImageStore

/** The remote config as the picker reads it (DependencyFactory case 7). */
class RemoteConfigSource(val remoteConfig: RemoteConfigManager)
