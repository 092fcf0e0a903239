/*
 * Keeps the UI state's portrait list and selection in step with the repository, resolving one
 * target id, fixed at the start, against each new list.
 */
package editor

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

suspend fun PortraitViewModel.loadPortraits() {
        val outfitId = savedStateHandle.get<Long>("outfit_id")
        // With an outfit id saved, the target is the portrait already selected; otherwise it is
        // the saved portrait_id argument.
        val targetPortraitId = if (outfitId != null) {
            uiState.value.selectedPortrait?.id
        } else {
            savedStateHandle.get<String>("portrait_id")
        }
        
        // Portraits arrive ordered by is_server_data ASC, then newest first
        clotheRepository.observePortraits()
            .distinctUntilChanged()
            .map { list ->
                val resolvedSelection = list.find { it.id == targetPortraitId } ?: list.firstOrNull()
                // A target missing from the list falls back to the first portrait, and an empty
                // list yields a null selection.
                list to resolvedSelection
            }
            .collectLatest { (portraits, resolvedSelection) ->
                _uiState.update {
                    it.copy(
                        portraits = portraits,
                        selectedPortrait = resolvedSelection
                    )
                }
            }
    }
