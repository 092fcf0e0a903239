/*
 * The editor's names for the home/editor view model and its save-image states: PortraitViewModel
 * is unnamed.HomeViewModel; a save goes Idle, then Success with the saved image's uri or Error.
 */
package editor

import android.graphics.BitmapFactory
import androidx.datastore.preferences.core.edit
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppRepository
import unnamed.SessionPreferences
import unnamed.dataStore

typealias PortraitViewModel = unnamed.HomeViewModel

sealed class SaveImageState {
    object Idle : SaveImageState()
    data class Success(val savedUrl: String) : SaveImageState()
    data class Error(val message: String) : SaveImageState()
}

sealed class ImageSaveResult {
    data class Success(val data: String) : ImageSaveResult()
    object Error : ImageSaveResult()
}

/** Downloads the image at url into the gallery; Success carries the gallery entry's uri. */
suspend fun AppRepository.fetchPortraitImage(url: String): ImageSaveResult = withContext(Dispatchers.IO) {
    val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
    val saved = bitmap?.let { imageFileManager.saveImageToGallery(it, false) }
    if (saved != null) ImageSaveResult.Success(saved.toString()) else ImageSaveResult.Error
}

/** Counts the saved images (save_count). */
suspend fun SessionPreferences.onImageSaved() {
    context.dataStore.edit { it[SessionPreferences.saveCountKey] = (it[SessionPreferences.saveCountKey] ?: 0) + 1 }
}
