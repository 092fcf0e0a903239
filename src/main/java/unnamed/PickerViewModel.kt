/*
 * The asset picker's view model (ImagePickerViewModel) as DependencyFactory case 9 and the portrait
 * upload name it: the portrait upload's states (loading, failed, idle, selected) and error popup
 * that uploadPortrait (PortraitUploadCoroutine.kt) drives, the mode that says what kind of image
 * the picker picks, and the image store it keeps picked images in.
 */
package unnamed

import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** The picker view model under the name DependencyFactory case 9 and the portrait upload use. */
typealias PickerViewModel = ImagePickerViewModel

typealias ImageKind = com.calvoza.telrevel.screen.imagepicker.data.AssetType

enum class PickerMode(val imageKind: ImageKind) { PORTRAIT(ImageKind.PORTRAIT), CLOTHE(ImageKind.CLOTHE) }

enum class ErrorType { UnknownError, ServerError, NetworkError }

sealed interface PortraitUploadState

data class PortraitLoading(val uri: Uri) : PortraitUploadState

data class PortraitFailed(val uri: Uri, val error: ErrorType) : PortraitUploadState

object PortraitIdle : PortraitUploadState

data class PortraitSelected(val uri: String, val kind: ImageKind) : PortraitUploadState

data class PopupContent(val title: Int, val message: Int, val negativeButtonTitle: Int?, val shouldShowTryAgainButton: Boolean)

/**
 * Keeps a local copy of a picked image under filesDir/images, downscaled to the editor config's
 * size for its kind (ImageTaskCoroutine kind 4); null when it cannot be read.
 */
class ImageStore(val context: Context, val configSource: RemoteConfigManager) {
    @Suppress("UNCHECKED_CAST")
    suspend fun saveImage(uri: Uri, kind: ImageKind): Uri? =
        coroutineScope(ImageTaskCoroutine(kind, this, uri, null, 4) as suspend CoroutineScope.() -> Uri?)
}

/** The image store under the name the editor's upload steps use. */
typealias ImageUploader = ImageStore

/** The remote config as the picker reads it (DependencyFactory case 7). */
class RemoteConfigSource(val remoteConfig: RemoteConfigManager)
