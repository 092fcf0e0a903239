/*
 * Derives two wardrobe screens from one clothes stream: user-uploaded clothes ("your") and all the
 * others ("our"). Filter choices live in mutable state flows, and two combine pipelines rebuild
 * each screen's state whenever any input emits. Collectors launched in the second init block copy
 * the "your" selection into the "our" flows, so both screens follow one selection. The companion's
 * filterClothes does the occasion grouping for both, and the "our" path also passes each group
 * through NationalFilterMapper. Property initializers and init blocks run in declaration order, so
 * the flows each init block reads are declared above it.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import app.telrevel.ui.ContinuationState
import async.ResumeCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.lifecycle.viewModelScope
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.model.occasionId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class WardrobeViewModel(
    savedStateHandle: SavedStateHandle,
    val clotheRepository: AppRepository,
    private val nationalFilterSource: ClothesFilterRepository,
    val resourceProvider: ResourceProvider,
    private val userPrefs: RemoteConfigManager,
    private val configProvider: BatchSource,
) : BaseViewModel(savedStateHandle) {

    /** The slot summary UiEventHandler 15 keeps. */
    val expandedCategories = MutableStateFlow<SlotSummary>(NoSlots)

    // Assigned after construction
    lateinit var host: WardrobeHost

    /**
     * Read by both UI pipelines, which split it by isUserUploaded, and given an empty list as its
     * starting value.
     */
    private val clothesFlow: SharedStateFlow<List<Clothe>> =
        clotheRepository.observeClothes()
            .asSharedState(emptyList())

    // ── Filter state ──────────────────────────────────────────────────────────────

    private val toastMessage = MutableStateFlow<ToastData?>(null)
    /**
     * Kept equal to the number of selected occasions by a collector in the second init block, and
     * 0 when no filter result is selected.
     */
    private val selectedOccasionCount = MutableStateFlow(0)

    /**
     * Null means no selection: filterClothes then groups every clothe under every occasion instead
     * of applying criteria.
     */
    private val selectedFilterResult = MutableStateFlow<FilterResult?>(null)

    /**
     * Mirrored into ourSourceType by a collector in init, so both screens share one source type.
     */
    private val selectedSourceType = MutableStateFlow<SourceType?>(null)

    // ── UI State ──────────────────────────────────────────────────────────────────

    val yourClotheUiState: SharedStateFlow<YourClotheUiState>

    // ── Filter state (our clothes) ────────────────────────────────────────────────

    private val ourSourceType = MutableStateFlow<SourceType?>(null)
    /**
     * Receives every value of selectedFilterResult, so the "our" pipeline recomputes whenever the
     * "your" selection changes.
     */
    private val ourFilterResult = MutableStateFlow<FilterResult?>(null)

    val ourClotheUiState: SharedStateFlow<OurClotheUiState>

    /**
     * Assigns both UI state vals, so it must follow clothesFlow and the filter flows declared
     * above, which would still be null if this block came first.
     */
    init {
        // Loaded once; stays null until it emits, and buildOurClotheUiState returns an empty
        // default state while it is null.
        val nationalFilter: SharedStateFlow<List<OccasionClotheGroup>?> =
            flow { emit(nationalFilterSource.loadNationalOccasions()) }
                .asSharedState(null)

        // Loaded once and shared by both pipelines; while null, filterClothes returns no groups.
        val filterFlow: SharedStateFlow<Filter?> =
            flow { emit(nationalFilterSource.loadFilter()) }
                .asSharedState(null)

        // Rebuilt whenever any of the five inputs emits; the starting state has no groups and zero
        // counts.
        yourClotheUiState =
            combine(
                clothesFlow.map { clothes -> clothes.filter { it.isUserUploaded } },
                filterFlow,
                selectedFilterResult,
                selectedSourceType,
                toastMessage,
                ::buildYourClotheUiState,
            ).asSharedState(YourClotheUiState(emptyList(), null, 0, 0, 0, 0, null, null, null))

        // buildOurClotheUiState is a suspend function, which combine accepts as its transform.
        ourClotheUiState =
            combine(
                clothesFlow.map { clothes -> clothes.filterNot { it.isUserUploaded } },
                filterFlow,
                ourFilterResult,
                ourSourceType,
                nationalFilter,
                ::buildOurClotheUiState,
            ).asSharedState(OurClotheUiState())
    }

    // ── Loading flags ─────────────────────────────────────────────────────────────

    val isLoading: SharedStateFlow<Boolean> =
        flow { emit(userPrefs.isLoading()) }
            .asSharedState(false)

    private val wardrobeState = MutableStateFlow(WardrobeInitialState)

    init {
        viewModelScope.launch {
            // Counts selected occasions, for example a result with occasions [a, b] gives 2 and a
            // null result gives 0.
            selectedFilterResult.collect { result ->
                selectedOccasionCount.value = result?.occasions?.size ?: 0
            }
        }

        viewModelScope.launch {
            selectedSourceType.collect { ourSourceType.value = it }
        }

        viewModelScope.launch {
            selectedFilterResult.collect { ourFilterResult.value = it }
        }
    }

    /**
     * The totals count all user-uploaded clothes regardless of the filter, so with 5 clothes of
     * which 3 are tops, totalTops is 3 even when the filter hides some of them.
     */
    private fun buildYourClotheUiState(
        clothes: List<Clothe>,
        filter: Filter?,
        filterResult: FilterResult?,
        sourceType: SourceType?,
        toast: ToastData?,
    ): YourClotheUiState =
        YourClotheUiState(
            occasionGroups = filterClothes(clothes, filter, filterResult),
            selectedSourceType = sourceType,
            totalCount = clothes.size,
            totalTops = clothes.count { it.sourceType == SourceType.TOP },
            totalBottoms = clothes.count { it.sourceType == SourceType.BOTTOM },
            totalFullSets = clothes.count { it.sourceType == SourceType.FULL_SET },
            filterResult = filterResult,
            filter = filter,
            toastMessage = toast,
        )

    /**
     * filterClothes uses no view model state, so it can run on its own with plain lists.
     */
    companion object {

        /**
         * buildOurClotheUiState as the compiled code calls it, with [continuation] last. A frame of
         * its own (ContinuationState) that comes back resumed carries the finished state.
         */
        @JvmStatic
        fun buildClotheUiState(
            viewModel: WardrobeViewModel, clothes: List<Clothe>?, filter: Filter?, filterResult: FilterResult?,
            sourceType: SourceType?, nationalFilter: List<OccasionClotheGroup>?, continuation: Continuation<Any?>,
        ): Any? {
            val frame = continuation as? ContinuationState
            if (frame != null && frame.signature < 0) return frame.result.also { Result.success(it).getOrThrow() }
            val state = frame ?: ContinuationState(viewModel, object : ResumeCallback {
                override val context get() = continuation.context
                override fun resumeWith(result: Result<Any?>) = continuation.resumeWith(result)
            })
            return suspend { viewModel.buildOurClotheUiState(clothes!!, filter, filterResult, sourceType, nationalFilter) }
                .startCoroutineUninterceptedOrReturn(state)
        }

        /**
         * Groups [clothes] by occasion using [filterResult].
         * When [filterResult] is non-null: keeps clothes matching the selected occasions,
         * categories, seasons and colors, grouped by the selected occasions (or all occasions when none is selected).
         * When [filterResult] is null: shows ALL clothes grouped by occasion.
         *
         * @param clothes Complete clothes list
         * @param filter Available occasions; null yields an empty list
         * @param filterResult Currently selected filter result (null = show all)
         */
        @JvmStatic
        fun filterClothes(
            clothes: List<Clothe>,
            filter: Filter?,
            filterResult: FilterResult?,
        ): List<OccasionClotheGroup> {
            filter ?: return emptyList()

            // Build occasion groups from the currently selected occasionIds,
            // or from all occasions of the Filter when nothing is selected;
            // an unknown selected occasion empties the whole result
            val occasionGroups = if (filterResult != null) {
                // An empty list for any criterion means that criterion does not restrict the
                // result.
                val selectedIds = filterResult.occasions
                val selectedColorIds = filterResult.colors
                val selectedSeasonIds = filterResult.seasons
                val selectedCategoryIds = filterResult.categories

                // A clothe must pass all four criteria. For seasons and colors, one shared value
                // is enough: selected seasons [s1, s2] accept a clothe with seasons [s2], while a
                // clothe whose seasons are null fails whenever any season is selected.
                val filteredClothes = clothes.filter { clothe ->
                    val matchesOccasion = selectedIds.isEmpty() ||
                            selectedIds.contains(clothe.occasionId)
                    val categoryMatch =
                        selectedCategoryIds.isEmpty() || (selectedCategoryIds.contains(clothe.category))
                    val matchesSeason =
                        selectedSeasonIds.isEmpty() || selectedSeasonIds.any {
                            clothe.seasons?.contains(it).isTrue()
                        }
                    val matchesColor =
                        selectedColorIds.isEmpty() || selectedColorIds.any {
                            clothe.colors?.contains(it).isTrue()
                        }
                    matchesOccasion && categoryMatch && matchesSeason && matchesColor
                }


                val clotheByOccasionId = filteredClothes.groupBy { it.occasionId }
                // With no occasion selected, every occasion of the Filter is shown in Filter
                // order; otherwise the order of the selection is used.
                val idsToShow = selectedIds.ifEmpty { filter.occasions.map { it.id } }

                // Because map is inline, the return in this lambda exits filterClothes itself,
                // dropping the featured group as well.
                idsToShow.map { id ->
                    val occasion = filter.occasions.firstOrNull { it.id == id } ?: return emptyList()
                    // A selected occasion with no matching clothes still produces a group with
                    // count 0, which the final filter removes.
                    val clothedForThisOccession = clotheByOccasionId[id] ?: emptyList()
                    OccasionClotheGroup(
                        count = clothedForThisOccession.size,
                        occasion = occasion,
                        clothes = clothedForThisOccession
                    )
                }
            } else {

                // Here occasion ids are compared ignoring case, while the selected branch matches
                // ids exactly through contains and groupBy.
                filter.occasions.map { occasion ->
                    val clotheList = clothes.filter { clothe ->
                        clothe.occasionId.equals(
                            occasion.id, true
                        )
                    }
                    OccasionClotheGroup(
                        count = clotheList.size,
                        occasion = occasion,
                        clothes = clotheList
                    )
                }

            }

            // When a featured occasion is shown, it holds all featured clothes
            // matching the selected categories, seasons and colors
            val specialOccasionGroup = if (occasionGroups.any { it.occasion.isFeatured }) {

                // Searches every occasion of the Filter, not only those shown.
                val allOccasions = filter.occasions

                // Lets the same criteria checks run when no filter result is selected.
                val fr = filterResult ?: FilterResult()

                val selectedCategoryIds = fr.categories

                // Every shown group's occasion comes from filter.occasions, so once a featured
                // group is shown this find returns a featured occasion.
                val featuredOccasion = allOccasions.find { it.isFeatured }

                // Featured clothes are chosen by their isFeature flag across all occasions,
                // ignoring occasionId and the selected occasions.
                featuredOccasion?.let { occasion ->
                    val featuredClothes = clothes.filter { clothe ->
                        clothe.isFeature.isTrue() &&
                                (selectedCategoryIds.isEmpty() || selectedCategoryIds.contains(clothe.category)) &&
                                (fr.seasons.isEmpty() || fr.seasons.any { clothe.seasons?.contains(it).isTrue() }) &&
                                (fr.colors.isEmpty() || fr.colors.any { clothe.colors?.contains(it).isTrue() })
                    }
                    OccasionClotheGroup(
                        count = featuredClothes.size,
                        occasion = occasion,
                        clothes = featuredClothes,
                    )
                }
            } else null
            // The featured group goes last, after the occasion groups.
            val allOccasionGroups = buildList {
                addAll(occasionGroups)
                specialOccasionGroup?.let { add(it) }
            }

            // The featured group replaces any earlier group with its occasion id; otherwise the
            // first group for each occasion id wins. Deduplication runs before empty groups are
            // removed, so an empty earlier group still takes the id.
            val seenOccasionIds = hashSetOf<String>()
            return allOccasionGroups
                .filter {
                    it === specialOccasionGroup ||
                        (it.occasion.id != specialOccasionGroup?.occasion?.id && seenOccasionIds.add(it.occasion.id))
                }
                .filter { it.clothes.isNotEmpty() }

        }
    }


    // ── National filter for our wardrobe ──────────────────────────────────────────

    private suspend fun buildOurClotheUiState(
        ourClothes: List<Clothe>,
        filter: Filter?,
        filterResult: FilterResult?,
        currentSourceType: SourceType?,
        nationalFilter: List<OccasionClotheGroup>?,
    ): OurClotheUiState {

        // Until national occasions load, the screen gets an empty default state even when clothes
        // exist.
        nationalFilter ?: return OurClotheUiState()

        // Unlike the "your" screen, these totals are counted over the filtered groups, not over
        // all clothes.
        val ourClotheData: List<OccasionClotheGroup> =
            filterClothes(ourClothes, filter, filterResult)
        val totalCount = ourClotheData.sumOf { it.count }
        val allOurClothes = ourClotheData.map { it.clothes }.flatten()
        val topCount = allOurClothes.count { it.sourceType == SourceType.TOP }
        val bottomCount = allOurClothes.count { it.sourceType == SourceType.BOTTOM }
        val fullSetCount = allOurClothes.count { it.sourceType == SourceType.FULL_SET }

        // Each occasion keeps at most 10 mapped clothes
        val mappedOccasions: List<OccasionClotheGroup> = currentSourceType?.let { sourceType ->
            ourClotheData.map { occ ->
                val filtered = occ.clothes.filter { clothe -> clothe.sourceType == sourceType }
                // The national filter source is queried again for each occasion group.
                val ourMapped = NationalFilterMapper.mapClothes(
                    clothes = filtered,
                    occasionId = occ.occasion.id,
                    languageCode = nationalFilterSource.getLanguageCode(),
                    countryCode = nationalFilterSource.getCountryCode(),
                    apiResponse = nationalFilterSource.loadNationalFilter()
                )
                // count keeps the full mapped size while at most 10 clothes are kept: 14 mapped
                // clothes give count 14 with 10 shown.
                occ.copy(count = ourMapped.size, clothes = ourMapped.take(10))
            }.filter { it.clothes.isNotEmpty() }
        } ?: ourClotheData.map { occ ->
            val mapped = NationalFilterMapper.mapClothes(
                clothes = occ.clothes,
                occasionId = occ.occasion.id,
                languageCode = nationalFilterSource.getLanguageCode(),
                countryCode = nationalFilterSource.getCountryCode(),
                apiResponse = nationalFilterSource.loadNationalFilter()
            )
            // Without a source type, count stays the pre-mapping count from filterClothes, and
            // only the clothes list is mapped and capped.
            occ.copy(clothes = mapped.take(10))
        }.filter { it.clothes.isNotEmpty() }

        // clotheOccasions carries the national occasions unchanged, while ourClothes holds the
        // mapped, capped groups.
        return OurClotheUiState(
            clotheOccasions = nationalFilter,
            ourClothes = mappedOccasions,
            sourceType = currentSourceType,
            totalOurClothes = totalCount,
            totalTops = topCount,
            totalBottoms = bottomCount,
            totalFullSets = fullSetCount,
            filterResult = filterResult,
            filter = filter
        )
    }

    /** The clothe the wardrobe's picker handed back, to open in the detail sheet. */
    val addedClotheId = MutableStateFlow<String?>(null)

    /** The filter picked on the wardrobe page; both screens follow it. */
    fun selectFilterResult(result: FilterResult?) { selectedFilterResult.value = result }

    /** Saves an edited clothe (ComposeContentLambda's last kind). */
    suspend fun updateClothe(clothe: Clothe) = clotheRepository.saveClothe(clothe)
}
