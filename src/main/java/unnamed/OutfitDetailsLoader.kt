/*
 * Restores the saved home-screen selection and then keeps the clothing lists and occasion counts
 * in the UI state up to date. loadOutfitDetails reads persisted portrait, clothe and outfit ids
 * from settingsStore and resolves them. A saved outfit overrides both. It then picks an occasion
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
    val portraitId = settingsStore["portrait_id"] as String?
    this.selectedPortrait = portraitId?.let { findPortraitById(it) }
    val clotheId = settingsStore["clothe_id"] as String?
    var localClothes: Set<PortraitItem> = clotheId?.let { findClotheById(it) }?.let { setOf(it) } ?: emptySet()
    val outfitId = settingsStore["outfit_id"] as Long?
    val outfit = outfitId?.let { clotheRepository.getOutfit(it) }
    // A saved outfit replaces both the portrait and the single clothe restored above.
    if (outfit != null) {
        val outfitPortraitId = outfit.portrait.id
        // Falls back to the outfit's own portrait object when no known portrait has that id.
        this.selectedPortrait = findPortraitById(outfitPortraitId) ?: outfit.portrait
        localClothes = outfit.clothes.map {
            // Clothes not found among the known items are wrapped, so none of the outfit's clothes
            // is dropped.
            findClotheById(it.id) ?: ClothePortraitItem(it)
        }.toSet()
        lastQuery = outfit.resultUrl
    }
    val filter = nationalFilterRepository.loadFilter()
    // A premium first item picks its own occasion; otherwise the configured default occasion is used.
    val currentOccasion = localClothes.firstOrNull()?.takeIf { it.isPremium }?.let { item ->
        filter?.occasions?.firstOrNull { occasion -> matchesOccasion(item, occasion, false) }
    } ?: filter?.occasions?.firstOrNull {
        it.id.equals(appConfigRepository.getConfig().defaultOccasion.orEmpty(), ignoreCase = true)
    }
    // Tab 1 only when something is selected and none of it is premium; an empty selection or any
    // premium item gives 0.
    val selectedFilterItemIndex = if (localClothes.isNotEmpty() && localClothes.none { it.isPremium }) 1 else 0
    // Launched so the step change does not wait for the state update below.
    if (this.selectedPortrait != null) viewModelScope.launch { showStep(HomeStep.ClotheSelection) }
    // Retry loop: if another update changed the state between the read and compareAndSet, the copy
    // is rebuilt from the newer value instead of overwriting it.
    while (true) {
        val prev = mutableUiState.value
        val new = prev.copy(
            selectedFilterItemIndex = selectedFilterItemIndex,
            occasion = currentOccasion,
            defaultOccasion = getDefaultOccasion(),
            queryResultUrl = outfit?.resultUrl,
            localClothes = localClothes,
            currentClothe = localClothes.firstOrNull()?.thumbUrl,
            selectedPortrait = this.selectedPortrait,
            nationalFilter = filter,
        )
        if (mutableUiState.compareAndSet(prev, new)) break
    }
    // These are launched only after the restored selection has been published.
    viewModelScope.launch { reloadPortrait() }
    viewModelScope.launch { collectClothes() }
}

private suspend fun HomeViewModel.updateClothes(items: List<PortraitItem>, query: String) {
    val filter = nationalFilterRepository.loadFilter()
    // Any result other than SuccessResult leaves costumes null, so only the passed items are used.
    val result = clotheRepository.getTraditionalCostumes()
    @Suppress("UNCHECKED_CAST")
    val costumes = ((result as? SuccessResult<*>)?.data as List<TraditionalCostume>?)
        ?.map { CostumePortraitItem(it) }
    val allItems = items + costumes.orEmpty()
    loadedItems = allItems
    val occasion = uiState.value.occasion
    // Sorting on a Boolean puts false first, so an item whose thumbUrl equals query leads; the
    // stable sort keeps the other items in order.
    val premiumItems = allItems.filter { it.isPremium }.sortedBy { it.thumbUrl != query }
    val premiumShown = filterItems(
        premiumItems.filter { occasion == null || matchesOccasion(it, occasion, false) },
        occasion?.id
    )
    // Per-occasion premium counts, with zero counts dropped and the largest first.
    val premiumOccasions = filter?.occasions?.map { option ->
        OccasionCount(option, premiumItems.count { matchesOccasion(it, option, false) })
    }.orEmpty().filter { it.count > 0 }.sortedByDescending { it.count }
    val otherOccasion = uiState.value.defaultOccasion
    val standardItems = allItems.filter { !it.isPremium }.sortedBy { it.thumbUrl != query }
    val standardShown = filterItems(
        standardItems.filter {
            // When the default occasion is selected, every standard item is shown.
            otherOccasion == null || matchesOccasion(it, otherOccasion, false) || otherOccasion == getDefaultOccasion()
        },
        otherOccasion?.id
    )
    // The default entry counts every standard item and is appended after the non-featured
    // occasions.
    val defaultCount = listOf(OccasionCount(getDefaultOccasion(), standardItems.size))
    val standardOccasions = filter?.occasions?.filter { !it.isFeatured }?.map { option ->
        OccasionCount(option, standardItems.count { matchesOccasion(it, option, false) })
    }.orEmpty() + defaultCount
    // Picks an initial selection only when no clothe id is stored and nothing is selected yet.
    if (settingsStore["clothe_id"] as String? == null && uiState.value.localClothes.isEmpty()) {
        val selected = premiumShown.firstOrNull { item ->
            occasion?.let { matchesOccasion(item, it, false) } == true
        } ?: allItems.firstOrNull { it.isPremium }
        while (true) {
            val prev = mutableUiState.value
            val new = prev.copy(
                selectedFilterItemIndex = if (selected?.isPremium == true) 0 else 1,
                standardItems = standardShown,
                premiumItems = premiumShown,
                localClothes = selected?.let { setOf(it) } ?: emptySet(),
                currentClothe = selected?.thumbUrl,
                standardOccasions = standardOccasions,
                premiumOccasions = premiumOccasions,
            )
            if (mutableUiState.compareAndSet(prev, new)) break
        }
    } else {
        // Keep the current selection, pointing at the freshly loaded items.
        val localClothes = uiState.value.localClothes.mapNotNull { item ->
            allItems.firstOrNull { it.thumbUrl == item.thumbUrl }
        }.toSet()
        while (true) {
            val prev = mutableUiState.value
            val new = prev.copy(
                standardItems = standardShown,
                premiumItems = premiumShown,
                localClothes = localClothes,
                standardOccasions = standardOccasions,
                premiumOccasions = premiumOccasions,
            )
            if (mutableUiState.compareAndSet(prev, new)) break
        }
    }
}
