/*
 * Restores the saved home-screen selection and then keeps the clothing lists and occasion counts
 * in the UI state up to date. loadOutfitDetails reads persisted portrait, clothe and outfit ids
 * from the saved-state arguments and resolves them. A saved outfit overrides both. It then picks an occasion
 * and a filter tab and publishes everything in one state update. Only after that does it launch
 * reloadPortrait and collectClothes. updateClothes merges the given items with the traditional
 * costumes and splits them into premium and standard lists. It then either picks a first selection
 * or remaps the existing one onto the new objects.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import kotlinx.coroutines.launch

private suspend fun HomeViewModel.loadOutfitDetails() {
    // A missing key yields null, but a stored value of another type throws ClassCastException.
    val portraitId = savedStateHandle["portrait_id"] as String?
    this.selectedPortrait = portraitId?.let { findPortraitById(it) }
    val clotheId = savedStateHandle["clothe_id"] as String?
    var localClothes: Set<OutfitItem> = clotheId?.let { findClotheById(it) }?.let { setOf(it) } ?: emptySet()
    val outfitId = savedStateHandle["outfit_id"] as Long?
    val outfit = outfitId?.let { clotheRepository.getOutfit(it) }
    // A saved outfit replaces both the portrait and the single clothe restored above.
    if (outfit != null) {
        val outfitPortraitId = outfit.portrait.id
        // Falls back to the outfit's own portrait object when no known portrait has that id.
        this.selectedPortrait = findPortraitById(outfitPortraitId) ?: outfit.portrait
        localClothes = outfit.clothes.map {
            // Clothes not found among the known items are wrapped, so none of the outfit's clothes
            // is dropped.
            findClotheById(it.id) ?: ClotheItem(it)
        }.toSet()
        lastQuery = outfit.resultUrl
    }
    val filter = nationalFilterRepository.loadFilter()
    // A premium first item picks its own occasion; otherwise the configured default occasion is used.
    val currentOccasion = localClothes.firstOrNull()?.takeIf { it.selected }?.let { item ->
        filter?.occasions?.firstOrNull { occasion -> item.matches(occasion, false) }
    } ?: filter?.occasions?.firstOrNull {
        it.id.equals(sampleConfigSource.getEditorConfig().defaultOccasion.orEmpty(), ignoreCase = true)
    }
    // Tab 1 only when something is selected and none of it is premium; an empty selection or any
    // premium item gives 0.
    val selectedFilterItemIndex = if (localClothes.isNotEmpty() && localClothes.none { it.selected }) 1 else 0
    // Launched so the step change does not wait for the state update below.
    if (this.selectedPortrait != null) viewModelScope.launch { showStep(HomeStep.ClotheSelection) }
    // Retry loop: if another update changed the state between the read and compareAndSet, the copy
    // is rebuilt from the newer value instead of overwriting it.
    while (true) {
        val prev = mutableUiState.value
        val new = prev.copy(
            selectedTab = selectedFilterItemIndex,
            ourSelectedOccasion = currentOccasion,
            yourSelectedOccasion = getDefaultOccasion(),
            editedUri = outfit?.resultUrl,
            selectedClothes = localClothes,
            selectedClotheId = localClothes.firstOrNull()?.url,
            selectedPortrait = this.selectedPortrait,
            filter = filter,
        )
        if (mutableUiState.compareAndSet(prev, new)) break
    }
    // These are launched only after the restored selection has been published.
    viewModelScope.launch { reloadPortrait() }
    viewModelScope.launch { collectClothes() }
}

suspend fun HomeViewModel.updateClothes(items: List<OutfitItem>, query: String) {
    val filter = nationalFilterRepository.loadFilter()
    // Any result other than ApiSuccess leaves costumes null, so only the passed items are used.
    val result = clotheRepository.getTraditionalCostumes()
    @Suppress("UNCHECKED_CAST")
    val costumes = ((result as? ApiSuccess<*>)?.data as List<TraditionalCostume>?)
        ?.map { TraditionalCostumeItem(it) }
    val allItems = items + costumes.orEmpty()
    clotheList = allItems
    val occasion = uiState.value.ourSelectedOccasion
    // Sorting on a Boolean puts false first, so an item whose url equals query leads; the
    // stable sort keeps the other items in order.
    val premiumItems = allItems.filter { it.selected }.sortedBy { it.url != query }
    val premiumShown = filterItems(
        premiumItems.filter { occasion == null || it.matches(occasion, false) },
        occasion?.id
    )
    // Per-occasion premium counts, with zero counts dropped and the largest first.
    val premiumOccasions = filter?.occasions?.map { option ->
        OccasionCount(option, premiumItems.count { it.matches(option, false) })
    }.orEmpty().filter { it.count > 0 }.sortedByDescending { it.count }
    val otherOccasion = uiState.value.yourSelectedOccasion
    val standardItems = allItems.filter { !it.selected }.sortedBy { it.url != query }
    val standardShown = filterItems(
        standardItems.filter {
            // When the default occasion is selected, every standard item is shown.
            otherOccasion == null || it.matches(otherOccasion, false) || otherOccasion == getDefaultOccasion()
        },
        otherOccasion?.id
    )
    // The default entry counts every standard item and is appended after the non-featured
    // occasions.
    val defaultCount = listOf(OccasionCount(getDefaultOccasion(), standardItems.size))
    val standardOccasions = filter?.occasions?.filter { !it.isFeatured }?.map { option ->
        OccasionCount(option, standardItems.count { it.matches(option, false) })
    }.orEmpty() + defaultCount
    // Picks an initial selection only when no clothe id is stored and nothing is selected yet.
    if (savedStateHandle["clothe_id"] as String? == null && uiState.value.selectedClothes.isEmpty()) {
        val selected = premiumShown.firstOrNull { item ->
            occasion?.let { item.matches(it, false) } == true
        } ?: allItems.firstOrNull { it.selected }
        while (true) {
            val prev = mutableUiState.value
            val new = prev.copy(
                selectedTab = if (selected?.selected == true) 0 else 1,
                yourClothes = standardShown,
                ourClothes = premiumShown,
                selectedClothes = selected?.let { setOf(it) } ?: emptySet(),
                selectedClotheId = selected?.url,
                yourOccasionMenuItems = standardOccasions,
                ourOccasionMenuItems = premiumOccasions,
            )
            if (mutableUiState.compareAndSet(prev, new)) break
        }
    } else {
        // Keep the current selection, pointing at the freshly loaded items.
        val localClothes = uiState.value.selectedClothes.mapNotNull { item ->
            allItems.firstOrNull { it.url == item.url }
        }.toSet()
        while (true) {
            val prev = mutableUiState.value
            val new = prev.copy(
                yourClothes = standardShown,
                ourClothes = premiumShown,
                selectedClothes = localClothes,
                yourOccasionMenuItems = standardOccasions,
                ourOccasionMenuItems = premiumOccasions,
            )
            if (mutableUiState.compareAndSet(prev, new)) break
        }
    }
}
