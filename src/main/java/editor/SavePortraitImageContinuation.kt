/*
 * Saves the edited portrait image through the repository, reports the outcome in the save state,
 * and records the URL on success.
 */
package editor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun PortraitViewModel.savePortraitImage() {
            val currentState = uiState.value
            val url = currentState.editedUri ?: return
            
            // Resetting to Idle before the pause and fetch clears any earlier Success or Error.
            _saveState.update { SaveImageState.Idle }
            delay(500)
            when (val result = clotheRepository.fetchPortraitImage(url)) {
                is ImageSaveResult.Success -> {
                    configProvider.onImageSaved()
                    _saveState.update { SaveImageState.Success(savedUrl = result.data) }
                    savedImages.add(url)
                }
                is ImageSaveResult.Error -> {
                    _saveState.update { SaveImageState.Error("Failed to save image") }
                }
            }
        }
