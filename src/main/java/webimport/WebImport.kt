/*
 * The web import (EditorCallback kind 4): its view model keeps the imported image, stored as a
 * clothe through the repository, its state the image found on the page, and a string resource read
 * in composition.
 */
package webimport

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.toSourceType
import com.calvoza.telrevel.data.remote.network.response.UploadImageResponse
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import unnamed.AppRepository
import unnamed.ImageKind
import unnamed.ImageStore
import unnamed.RequestSuccess
import unnamed.StringResources
import unnamed.st0

fun localizedString(id: Int, composer: st0): String = StringResources.stringResource(id, composer)

sealed class WebImportState {
    data class ImageFound(val uri: Uri) : WebImportState()
}

class WebImportViewModel(private val imageStore: ImageStore, private val repository: AppRepository) : ViewModel() {
    /** The imported image's copy in app storage, once it is stored as a clothe. */
    val importedImage = MutableStateFlow<Uri?>(null)
    /** The image the store page's inspect script found (ImageTaskCoroutine kind 6), or null. */
    val state = MutableStateFlow<WebImportState?>(null)

    /** The inspect script's result: a JSON string holding the image's url, or null/empty when none. */
    fun onInspected(result: String?) {
        val url = result?.trim()?.removeSurrounding("\"")
        state.value = if (url.isNullOrEmpty() || url == "null") null else WebImportState.ImageFound(Uri.parse(url))
    }

    /**
     * Stores the image at [uri] as a clothe, as the picker stores a picked one: fetched first when
     * it is on the web, copied into app storage, uploaded, classified and saved. A failed step
     * stores nothing.
     */
    suspend fun importImage(uri: Uri) {
        val local = if (uri.scheme == "http" || uri.scheme == "https") withContext(Dispatchers.IO) {
            runCatching { Uri.fromFile(File(imageStore.context.cacheDir, "web_import_" + uri.lastPathSegment).apply { writeBytes(URL(uri.toString()).readBytes()) }) }.getOrNull()
        } else uri
        val saved = local?.let { imageStore.saveImage(it, ImageKind.CLOTHE) } ?: return
        val upload = repository.uploadClotheImage(saved) as? RequestSuccess<*> ?: return
        val category = repository.requestClothCategory(saved)
        val type = ClothType.fromValue(category?.category)
        val now = System.currentTimeMillis()
        repository.saveClothe(Clothe(uri.toString(), saved.toString(), saved.toString(), (upload.data as UploadImageResponse).imageId, type,
            category?.sourceType ?: type.toSourceType(), false, now, now, occasion = category?.occasion))
        importedImage.value = saved
    }
}

/** Imports the found image: it is stored as a clothe and becomes the view model's imported image. */
class ImportImageTask(val viewModel: WebImportViewModel, val uri: Uri, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.importImage(uri)
}
