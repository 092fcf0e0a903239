/*
 * The web import (EditorCallback kind 4): its view model keeps the imported image, its state the
 * image found on the page, and a string resource read in composition.
 */
package webimport

import android.net.Uri
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.StringResources
import unnamed.st0

fun localizedString(id: Int, composer: st0): String = StringResources.stringResource(id, composer)

sealed class WebImportState {
    data class ImageFound(val uri: Uri) : WebImportState()
}

class WebImportViewModel : ViewModel() {
    val importedImage = MutableStateFlow<Uri?>(null)
    /** The image the store page's inspect script found (ImageTaskCoroutine kind 6), or null. */
    val state = MutableStateFlow<WebImportState?>(null)

    /** The inspect script's result: a JSON string holding the image's url, or null/empty when none. */
    fun onInspected(result: String?) {
        val url = result?.trim()?.removeSurrounding("\"")
        state.value = if (url.isNullOrEmpty() || url == "null") null else WebImportState.ImageFound(Uri.parse(url))
    }
}

/** Imports the found image: it becomes the view model's imported image. */
class ImportImageTask(val viewModel: WebImportViewModel, val uri: Uri, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.importedImage.value = uri }
}
