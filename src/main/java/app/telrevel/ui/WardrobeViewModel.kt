/*
 * Holds the wardrobe screen's state by combining repository clothes, the loaded filter and the
 * user's selections into two UI states. There are two independent selections. selectedTopFilter
 * with selectedBottomFilter feed yourClotheUiState, while selectedOurFilter with
 * selectedOurSource, plus the models flow, feed ourClotheUiState. Both builders go through
 * filterClothes, which groups clothes by occasion and swaps in a featured group; each then narrows
 * by source type and counts tops, bottoms and full sets. Construction starts a filter load and,
 * whenever the filter emits, adds the featured occasion to the top selection.
 */
package app.telrevel.ui

import androidx.lifecycle.viewModelScope
import app.telrevel.base.BaseViewModel
import app.telrevel.config.RemoteConfig
import app.telrevel.national.applyNationalFilter
import app.telrevel.repository.FilterRepository
import app.telrevel.repository.PortraitRepository
import app.telrevel.repository.UserRepository
import app.telrevel.util.DeviceUtils
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.model.occasionId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WardrobeViewModel(
    userRepository: UserRepository,
    val repository: PortraitRepository,
    val filterRepository: FilterRepository,
    val deviceUtils: DeviceUtils,
    val remoteConfig: RemoteConfig
) : BaseViewModel(userRepository) {
    /**
     * Repository flows are shared with WhileSubscribed, so upstream collection runs only while
     * something observes, and each flow starts from the given initial value.
     */
    val clothes = repository.clothes.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
    val originalModels = flow<List<Model>?> { emitAll(repository.models) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    val isLoading = MutableStateFlow(false)
    val selectedTab = MutableStateFlow(0)
    val filter = flow<Filter?> { emitAll(filterRepository.filters) }
        .stateIn(viewModelScope, started = SharingStarted.WhileSubscribed(), null)
    val selectedTopFilter = MutableStateFlow<FilterResult?>(null)
    val selectedBottomFilter = MutableStateFlow<SourceType?>(null)
    /**
     * Recomputed whenever any of the four inputs emits; while the filter is still null,
     * filterClothes yields nothing, so lists are empty and counts are zero.
     */
    val yourClotheUiState = combine(
        clothes, filter, selectedTopFilter, selectedBottomFilter
    ) { clothes, filter, result, type ->
        buildYourClotheUiState(clothes, filter, result, type)
    }.stateIn(viewModelScope, started = SharingStarted.WhileSubscribed(), YourClotheUiState())
    val selectedOurFilter = MutableStateFlow<FilterResult?>(null)
    val selectedOurSource = MutableStateFlow<SourceType?>(null)
    /**
     * Recomputed on any emission of its five inputs; unlike yourClotheUiState, it also depends on
     * the models flow.
     */
    val ourClotheUiState = combine(
        clothes, filter, selectedOurFilter, selectedOurSource, originalModels
    ) { clothes, filter, result, type, models ->
        buildOurClotheUiState(clothes, filter, result, type, models)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), OurClotheUiState())
    val isRefreshing = flow { emitAll(filterRepository.isRefreshing) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    init {
        viewModelScope.launch {
            // Failures from loadFilter are caught and dropped, so the filter flow keeps its null
            // start and both UI states stay empty.
            runCatching {
                filterRepository.loadFilter()
            }
        }
        viewModelScope.launch {
            // On each filter emission that has a featured occasion, its id is added to the top
            // selection, creating a FilterResult when none exists. Because occasions is a set,
            // repeated emissions add no duplicate. A filter without a featured occasion leaves the
            // selection as it is, and selectedOurFilter is never touched here.
            filter.collectLatest { current ->
                val featured = current?.occasions?.find { it.isFeatured } ?: return@collectLatest
                selectedTopFilter.update { value ->
                    val result = value ?: FilterResult()
                    result.copy(
                        occasions = result.occasions.plus(featured.id)
                    )
                }
            }
        }
    }

    private fun buildYourClotheUiState(
        clothes: List<Clothe>,
        filter: Filter?,
        filterResult: FilterResult?,
        sourceType: SourceType?
    ): YourClotheUiState {
        val filteredClothes = filterClothes(clothes, filter, filterResult)
        return YourClotheUiState(
            clothes = filteredClothes.map {
                // The source type narrows only the displayed lists; occasions left with nothing of
                // that type are dropped by the filter below.
                if (sourceType == null) it else it.copy(
                    list = it.list.filter { clothe ->
                        clothe.sourceType == sourceType
                    }
                )
            }.filter {
                it.list.isNotEmpty()
            },
            sourceType = sourceType,
            customCount = filteredClothes.sumOf { it.total },
            tops = filteredClothes.map { it.list }.flatten().count {
                it.sourceType == SourceType.TOP
            },
            bottoms = filteredClothes.map { it.list }.flatten().count {
                it.sourceType == SourceType.BOTTOM
            },
            fullSets = filteredClothes.map { it.list }.flatten().count {
                it.sourceType == SourceType.FULL_SET
            },
            result = filterResult,
            filter = filter,
        )
    }

    private suspend fun buildOurClotheUiState(
        clothes: List<Clothe>,
        filter: Filter?,
        filterResult: FilterResult?,
        sourceType: SourceType?,
        models: List<Model>?
    ): OurClotheUiState {
        // While models are null, the default state is returned and no filtering runs.
        val list = (models ?: return OurClotheUiState())
        val filteredClothes = filterClothes(
            clothes, filter, filterResult
        )
        // Total and per-type counts are taken before national filtering and before the source-type
        // narrowing below.
        val total = filteredClothes.sumOf { it.total }
        val topCount = filteredClothes.map { it.list }.flatten().count {
            it.sourceType == SourceType.TOP
        }
        val bottomCount = filteredClothes.map { it.list }.flatten().count {
            it.sourceType == SourceType.BOTTOM
        }
        val fullCount = filteredClothes.map { it.list }.flatten().count {
            it.sourceType == SourceType.FULL_SET
        }
        return OurClotheUiState(
            models = list,
            clothes = filteredClothes.map {
                when (sourceType == null) {
                    // With no source type, each occasion's list goes through applyNationalFilter
                    // with its occasion id, the repository's country and language codes and its
                    // national filter, then is cut to the first 10; total keeps the count from
                    // filterClothes.
                    true -> {
                        val occasionId = it.occasion.id
                        val countryCode = filterRepository.countryCode()
                        val languageCode = filterRepository.languageCode()
                        it.copy(
                            list = applyNationalFilter(
                                it.list,
                                occasionId,
                                countryCode,
                                languageCode,
                                filterRepository.getNationalFilter()
                            ).take(10)
                        )
                    }

                    else -> {
                        // With a source type, clothes of that type are kept first and then
                        // nationally filtered. Total is reset to the national result's size while
                        // at most 10 are shown, so 14 matches give total 14 with 10 listed.
                        val typedClothes = it.list.filter { clothe ->
                            clothe.sourceType == sourceType
                        }
                        val occasionId = it.occasion.id
                        val countryCode = filterRepository.countryCode()
                        val languageCode = filterRepository.languageCode()
                        val nationalClothes = applyNationalFilter(
                            typedClothes,
                            occasionId,
                            countryCode,
                            languageCode,
                            filterRepository.getNationalFilter()
                        )
                        it.copy(
                            total = nationalClothes.size,
                            list = nationalClothes.take(10)
                        )
                    }
                }
            }.filter {
                // Occasions whose list ended up empty after the national filter or type narrowing
                // are removed.
                it.list.isNotEmpty()
            },
            sourceType = sourceType,
            customCount = total,
            tops = topCount,
            bottoms = bottomCount,
            fullSets = fullCount,
            result = filterResult,
            filter = filter,
        )
    }

    private fun filterClothes(
        clothes: List<Clothe>?, filter: Filter?, result: FilterResult?
    ): List<OccasionClothes> {
        // Without a loaded filter there are no occasions to group by, so the result is empty.
        if (filter == null) {
            return emptyList()
        }
        val occasionsMap = when (result != null) {
            true -> {
                // Each constraint is skipped when its set is empty. Seasons and colors match when
                // the clothe has any selected value, and a null seasons or colors list fails a
                // non-empty constraint. For example, seasons {summer, winter} keeps a clothe with
                // [winter] but not one with null seasons.
                val filteredClothes = clothes.orEmpty().filter { clothe ->
                    val matchesOccasion = result.occasions.isEmpty() || clothe.occasionId in result.occasions
                    val categoryMatch = result.categories.isEmpty() || clothe.category in result.categories
                    val seasonMatch =
                        result.seasons.isEmpty() || result.seasons.any { clothe.seasons?.contains(it) == true }
                    val colorMatch =
                        result.colors.isEmpty() || result.colors.any { clothe.colors?.contains(it) == true }
                    matchesOccasion && categoryMatch && seasonMatch && colorMatch
                }
                val occasionToClothes = filteredClothes.groupBy { it.occasionId }

                // Selected occasions are shown in the set's iteration order; with none selected,
                // every filter occasion is shown in filter order.
                val occasionsToDisplay = result.occasions.takeIf { it.isNotEmpty() }?.toList()
                    ?: filter.occasions.map { it.id }

                occasionsToDisplay.map { occasionId ->
                    // An occasion that the filter no longer knows empties the whole result
                    val occasion = filter.occasions.find { it.id == occasionId }
                        ?: return emptyList()

                    // Occasions without matching clothes still get an entry with total 0, so the
                    // featured replacement below can find its slot; empty entries are removed at
                    // the end.
                    val clothesInOccasion = occasionToClothes[occasionId] ?: emptyList()

                    OccasionClothes(
                        total = clothesInOccasion.size,
                        occasion = occasion,
                        list = clothesInOccasion
                    )
                }
            }

            else -> {
                // With no selection, each filter occasion collects the clothes whose occasion id
                // equals its id ignoring case, and total is that list's size.
                filter.occasions.map { occasion ->
                    OccasionClothes(
                        total = clothes.orEmpty().filter { clothe ->
                            clothe.occasionId.equals(occasion.id, ignoreCase = true)
                        }.size,
                        occasion = occasion,
                        list = clothes.orEmpty().filter { clothe ->
                            clothe.occasionId.equals(
                                occasion.id, ignoreCase = true
                            )
                        }
                    )
                }
            }
        }

        // Featured clothes ignore the occasion filter and match only category, season and color
        val featuredOccasion = occasionsMap.find { it.occasion.isFeatured }?.let {
            // Reached only when a featured occasion is already among the entries; a null selection
            // acts as an empty FilterResult, meaning no constraints.
            val filterResult = result ?: FilterResult()
            val featuredOccasionId = filter.occasions.find { option -> option.isFeatured }?.id
            if (featuredOccasionId != null) {
                // Draws from every clothe flagged isFeature, whatever its occasion id.
                val featuredClothes = clothes.orEmpty().filter { clothe ->
                    val categoryMatch =
                        filterResult.categories.isEmpty() || clothe.category in filterResult.categories
                    val seasonMatch =
                        filterResult.seasons.isEmpty() || filterResult.seasons.any { clothe.seasons?.contains(it) == true }
                    val colorMatch =
                        filterResult.colors.isEmpty() || filterResult.colors.any { clothe.colors?.contains(it) == true }
                    clothe.isFeature && categoryMatch && seasonMatch && colorMatch
                }
                OccasionClothes(
                    total = featuredClothes.size,
                    occasion = filter.occasions.first { option -> option.isFeatured },
                    list = featuredClothes
                )
            } else null
        }
        val finalList = if (featuredOccasion != null) {
            // The featured entry replaces the original at the same position, keeping the display
            // order.
            occasionsMap.map { if (it.occasion.id == featuredOccasion.occasion.id) featuredOccasion else it }
        } else {
            occasionsMap
        }
        // distinctBy keeps the first entry for each occasion id, and occasions with no clothes are
        // dropped, so a selected occasion with no matches does not appear.
        return finalList.distinctBy { it.occasion.id }.filter { it.list.isNotEmpty() }
    }
}
