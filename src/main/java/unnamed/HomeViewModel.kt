/*
 * Keeps the state of a screen where a portrait, clothes and occasions are picked, exposing
 * read-only StateFlows over private MutableStateFlows. The init block starts collectors that copy
 * the repository's selected outfit into uiState and its source events into sortOrder. A pick goes
 * through applyFilter: toggleSelection builds the new clothes set, filterKeyBuilder turns it and
 * the portrait id into a searchKey, uiState is copied, and the repository may be told to switch
 * occasion. Lookups try the repository first and fall back to the sample image config.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.network.response.NationalResponse
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.data.remote.network.response.toClothe
import com.calvoza.telrevel.data.remote.network.response.toPortrait
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(
    savedStateHandle: StateHandle,
    val clotheRepository: AppRepository,
    val settingsStore: SettingsStore,
    val eventLogger: ImageUploader,
    private val filterKeyBuilder: FilterKeyBuilder,
    val configProvider: SessionPreferences,
    val sampleConfigSource: RemoteConfigManager,
    private val scope: CoroutineSpace,
    val nationalFilterRepository: ClothesFilterRepository
) : BaseViewModel(savedStateHandle) {

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    /**
     * At most one reload runs at a time, because reloadPortrait and clearSelection cancel this job
     * before replacing it or hiding the sheet.
     */
    private var fetchJob: Job? = null
    /**
     * The portrait whose repository entry is deleted by clearSelection or onCleared; both paths
     * reset or outlive it.
     */
    private var pendingPortraitId: String? = null

    /**
     * The ALLOW_FREE_USER flag is read once at construction, so later changes to it never reach
     * this state.
     */
    @JvmField val _uiState = MutableStateFlow(
        PortraitUiState(
            isFreeUserAllowed = Preferences.instance().getBoolean("ALLOW_FREE_USER")
        )
    )
    val uiState = _uiState.asStateFlow()

    val _sheet = MutableStateFlow<EditorMode>(EditorMode.Hidden)
    val sheet = _sheet.asStateFlow()

    private val _nationalFilter = MutableStateFlow<NationalFilterState>(NationalFilterState.Empty)
    val nationalFilter = _nationalFilter.asStateFlow()

    val _clotheFilter = MutableStateFlow<ClotheFilterState>(ClotheFilterState.Empty)
    val clotheFilter = _clotheFilter.asStateFlow()

    /**
     * Starts at None, but setSortOrder never emits None, so after the first real event it always
     * holds the latest non-None event.
     */
    private val _sortOrder = MutableStateFlow(PortraitSourceEvent.None)
    val sortOrder = _sortOrder.asStateFlow()

    private val _searchState = MutableStateFlow<SearchState>(SearchState.Idle)
    val searchState = _searchState.asStateFlow()

    private val configFlow = launchTimeout(this, configProvider.getDataFlow().map { it }, 0)

    private val usedCacheKeys = HashSet<String>()
    val cache = SizedCache<String, Any>(12)

    private val defaultOccasion = LazyOccasion(OccasionSupplier())

    var lastQuery: String? = null
    internal var selectedPortrait: Portrait? = null
    var clotheList: List<ClotheSelectionEvent> = emptyList()

    override fun onCleared() {
        // Runs on the injected scope, not viewModelScope, which is being cancelled as the model is
        // cleared, so the deletion can still run.
        scope.launch { pendingPortraitId?.let { clotheRepository.deletePortrait(it) } }
    }

    fun clearSelection() {
        // Deletion is attempted only for a non-empty id; the sheet is hidden and the id reset
        // either way.
        if (!pendingPortraitId.isNullOrEmpty()) {
            pendingPortraitId?.let { id -> viewModelScope.launch { clotheRepository.deletePortrait(id) } }
        }
        fetchJob?.cancel()
        _sheet.update { EditorMode.Hidden }
        pendingPortraitId = null
    }

    fun reloadPortrait() {
        pendingPortraitId = null
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch { clotheRepository.reloadPortrait() }
    }

    /**
     * The first hit wins in this order: traditional costume, regular clothe, sample config
     * clothes. An id found in both repositories therefore resolves to a TraditionalCostumeItem.
     */
    suspend fun findClotheById(id: String): OutfitItem? {
        clotheRepository.getTraditionalCostume(id)?.let {
            return TraditionalCostumeItem(it)
        }
        clotheRepository.getClothe(id)?.let {
            return ClotheItem(it)
        }
        sampleConfigSource.getSampleImageConfig()?.clothes?.find { it.id == id }
            ?.toClothe()?.let {
                return ClotheItem(it)
            }
        return null
    }

    /**
     * Returns null only when neither the repository nor the sample config has the id.
     */
    suspend fun findPortraitById(id: String): Portrait? =
        clotheRepository.getPortrait(id)
            ?: sampleConfigSource.getSampleImageConfig()?.portraits?.find { it.id == id }
                ?.toPortrait()

    /**
     * A selected argument searches ourOccasionMenuItems. Otherwise, when the secondary occasion is
     * already the default, the default is returned without searching yourOccasionMenuItems.
     */
    fun pickOccasion(rm: ClotheSelectionEvent): Occasion? =
        if (rm.selected) {
            _uiState.value.ourOccasionMenuItems
                .firstOrNull { rm.matches(it.occasion, true) }
                ?.occasion
        } else {
            when (_uiState.value.yourSelectedOccasion) {
                getDefaultOccasion() -> getDefaultOccasion()
                else -> _uiState.value.yourOccasionMenuItems
                    .firstOrNull { rm.matches(it.occasion, true) }
                    ?.occasion
            }
        }

    fun getDefaultOccasion(): Occasion =
        defaultOccasion.value

    /**
     * Builds and returns a new set without writing uiState. Example: with the set {A, B}, a
     * FULL_SET item C gives {C}, and with {C}, adding D gives {D}, so a full set never shares the
     * set with other pieces.
     */
    fun toggleSelection(rm: ClotheSelectionEvent): Set<ClotheSelectionEvent> =
        _uiState.value.selectedClothes.toMutableSet().apply {
            when {
                rm.sourceType == SourceType.FULL_SET -> {
                    clear()
                    add(rm)
                }
                size == 1 && first().sourceType == SourceType.FULL_SET -> {
                    clear()
                    add(rm)
                }
                else -> {
                    // Removing the equal entry first makes the new instance the one that is
                    // stored, since add alone keeps the old element.
                    removeIf { it == rm }
                    add(rm)
                }
            }
        }

    fun clearFilter() =
        _clotheFilter.update { ClotheFilterState.Empty }

    fun applyFilter(rm: ClotheSelectionEvent) {
        val updated = toggleSelection(rm)
        // The key covers the current portrait id and the clothe ids of the updated set, so it
        // changes whenever either changes.
        val key = filterKeyBuilder.build(
            _uiState.value.selectedPortrait?.id.orEmpty(),
            updated.map { it.clotheId })
        // Selected picks use tab 0 and the primary (our) occasion; unselected picks use tab 1 and the
        // secondary (your) occasion.
        if (rm.selected) {
            _uiState.update {
                it.copy(
                    selectedTab = 0,
                    searchKey = key,
                    selectedClothes = updated,
                    selectedClotheId = rm.clotheId
                )
            }
            // A featured primary occasion is kept when the argument's applyDefault is set;
            // otherwise the occasion is matched from the options.
            val target = when {
                _uiState.value.ourSelectedOccasion?.isFeatured == true && rm.applyDefault -> _uiState.value.ourSelectedOccasion
                else -> pickOccasion(rm)
            }
            // selectOccasion is called only when the target differs from the current primary
            // occasion, so the repository is not asked for a switch that changes nothing.
            if (target != null && target != _uiState.value.ourSelectedOccasion) {
                selectOccasion(target)
                return
            }
        } else {
            _uiState.update {
                it.copy(
                    selectedTab = 1,
                    searchKey = key,
                    selectedClothes = updated,
                    selectedClotheId = rm.clotheId
                )
            }
            // No switch happens when the target is already the secondary occasion or is the
            // default occasion.
            pickOccasion(rm)?.let { target ->
                if (target == _uiState.value.yourSelectedOccasion) return@let
                if (target == getDefaultOccasion()) return@let
                selectOccasion(target)
            }
        }
    }

    init {
        // The two collectors run for the whole life of the model and feed setSelectedPortrait and
        // setSortOrder.
        viewModelScope.launch { clotheRepository.remove() }
        viewModelScope.launch { clotheRepository.selectedOutfit.collect { portrait -> setSelectedPortrait(portrait) } }
        viewModelScope.launch { clotheRepository.updateSourceEvents.collect { event -> setSortOrder(event) } }
        seedSamples()
    }

    fun selectOccasion(occasion: Occasion) {
        viewModelScope.launch { clotheRepository.selectOccasion(occasion) }
    }

    /** A picked portrait id or a taken image's uri: ResolvePortraitCoroutine makes its portrait the selected one. */
    @Suppress("UNCHECKED_CAST")
    fun selectImageUri(uri: String) {
        viewModelScope.launch(block = ResolvePortraitCoroutine(this, uri, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    fun setSelectedPortrait(portrait: Portrait) {
        // Skipping an equal portrait avoids rebuilding the searchKey on repeated emissions.
        if (portrait == _uiState.value.selectedPortrait) return
        val update = filterKeyBuilder.build(portrait.id, _uiState.value.selectedClothes.map { it.clotheId })
        _uiState.update { it.copy(searchKey = update, selectedPortrait = portrait) }
    }

    fun setSortOrder(ys: PortraitSourceEvent) {
        if (ys == PortraitSourceEvent.None) return
        viewModelScope.launch { _sortOrder.emit(ys) }
    }

    // Moves the costumes of the user's country to the front when the occasion is nationally filtered.
    suspend fun sortByNational(items: ArrayList<TraditionalCostume>, occasionId: String?): List<TraditionalCostume> {
        // Every early return keeps the caller's order unchanged.
        if (occasionId == null) return items
        val response = nationalFilterRepository.loadNationalFilter() ?: return items
        if (response.filteredOccasions?.contains(occasionId) != true) return items
        var currentCountry: String? = nationalFilterRepository.getLanguageCode()
        val regionCode = nationalFilterRepository.getCountryCode()
        val nationals = response.nationals
        val match: NationalResponse?
        if (response.sortBy == "lang_code") {
            match = nationals?.find { national -> national.langCode?.equals(currentCountry, ignoreCase = true) == true }
        } else {
            match = nationals?.find { national -> national.regionCode?.equals(regionCode, ignoreCase = true) == true }
        }
        currentCountry = match?.countryName
        if (currentCountry != null) {
            val country: String = currentCountry
            Logger2.log("sortByNational: $country")
            // For booleans true sorts after false, so descending puts matching costumes first, and
            // the stable sort keeps the original order within each group. Example: countries X, Y,
            // X with country Y become Y, X, X.
            return items.sortedWith(compareByDescending { it.countryName == country })
        }
        return items
    }

    fun searchClothes(s: String) {
        viewModelScope.launch { clotheRepository.search(s) }
    }

    /** The editor's save of its result image (savePortraitImage) and the urls saved so far. */
    val _saveState = MutableStateFlow<editor.SaveImageState>(editor.SaveImageState.Idle)
    val savedImages = HashSet<String>()

    /** The home guide's step; OutfitDetailsLoader moves it to the clothe selection. */
    val homeStep = MutableStateFlow<HomeStep?>(null)

    fun showStep(step: HomeStep) {
        homeStep.value = step
    }

    /** Keeps the clothe lists up to date with the stored clothes (updateClothes). */
    suspend fun collectClothes() {
        clotheRepository.observeClothes().collect { clothes -> updateClothes(clothes.map { ClotheItem(it) }, lastQuery.orEmpty()) }
    }

    /** A clothe picked in the asset picker (AssetPickerCallback kind 0) joins the selection. */
    suspend fun updateGarment(id: String) {
        findClotheById(id)?.let { applyFilter(it) }
    }

    /** Rebuilds the pick's key from the current portrait and clothes. */
    fun refreshSelection() {
        _uiState.update { it.copy(searchKey = filterKeyBuilder.build(it.selectedPortrait?.id.orEmpty(), it.selectedClothes.map { c -> c.clotheId })) }
    }

    /** The editor's generation: its results' undo/redo history, its events, the request in flight and the results by pick. */
    @JvmField val history = EditHistory()
    val events = MutableStateFlow<editor.EditorEvent?>(null)
    var pendingRequestId: String? = null
    val resultCache = ResultCache()

    /** The editor screen's states: the generation, the tries left, the pro status, an import, the save, the guide step and the alerts. */
    val _editorUiState = MutableStateFlow<editor.GenOutfitUiState>(editor.GenOutfitUiState.Idle)
    var genJob: Job? = null
    val _editorState = configProvider.getUsageLimitFlow().stateIn(viewModelScope, SharingStarted.Eagerly, 0)
    val _confirmPurchaseStatus = MutableStateFlow(configProvider.hasProOrLifetimeAccess())
    val _errorMessage = MutableStateFlow<editor.ImportImageUiState?>(null)
    val _loadingMessage = MutableStateFlow<String?>(null)
    val _saveImageState = MutableStateFlow<editor.OperationState?>(null)
    val _tooltipState = MutableStateFlow(EditorGuideStep.None)
    val _alertState = MutableStateFlow<EditorAlert>(NoEditorAlert)

    /** ActionReference 18's names for the home prompt, the sheet, the preferences, the repository and the pro status. */
    @JvmField val promptState = MutableStateFlow<Any?>(null)
    @JvmField val sheetState: MutableStateFlow<EditorMode> = _sheet
    @JvmField val sessionPreferences = configProvider
    @JvmField val repository = clotheRepository
    @JvmField val premium = PremiumStatus(_confirmPurchaseStatus)

    /** A picked clothe joins (or leaves) the selection and becomes the selected one. */
    fun selectClothe(item: Any?) {
        applyFilter(item as OutfitItem)
        _uiState.update { it.copy(selectedClotheId = item.clotheId) }
    }

    fun unselectClothe(item: Any?) {
        _uiState.update { it.copy(selectedClothes = it.selectedClothes - item as OutfitItem) }
        refreshSelection()
    }

    fun setSelectedTab(tab: Int) = _uiState.update { it.copy(selectedTab = tab) }

    fun cancelGenOutfit() {
        genJob?.cancel()
        _editorUiState.value = editor.GenOutfitUiState.Idle
    }
}
