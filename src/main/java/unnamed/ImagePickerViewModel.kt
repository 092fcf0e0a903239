/*
 * Holds the image picker's state as flows and turns user picks into results. The album list and
 * the selected album feed both the paged asset list and the combined UI state; the asset list is
 * recomputed per album and cached in the view-model scope. Picks and sample choices first clear
 * the error, then branch on the ordinal of the config's object type: 0 takes the clothe path, 1
 * the asset path, and any other value is only logged. Mutable flows are written with
 * compare-and-set loops, so a concurrent write is retried rather than lost.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.toSourceType
import com.calvoza.telrevel.data.remote.config.model.SampleImageConfig
import com.calvoza.telrevel.data.remote.network.response.toClothe
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.AssetType
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow

class ImagePickerViewModel(
    val imageStore: ImageStore,
    val albumRepository: MediaAlbumRepository,
    val imageUploader: ImageUploader,
    val assetViewModel: ClotheRepository,
    val userPreferenceHandler: RemoteConfigSource,
    @JvmField val context: Context,
    val sessionPreferences: SessionPreferences,
    val nationalFilterSource: NationalFilterRemoteSource,
    @JvmField val batchSource: BatchSource
) : ScopedViewModel(), InjectableComponent {
    @JvmField var cameraFile: File? = null
    var portrait: Portrait? = null
    var mode = PickerMode.PORTRAIT
    val _state = MutableStateFlow<PortraitUploadState>(PortraitIdle)
    val errorPopup = MutableStateFlow<PopupContent?>(null)
    /** The picker's events, collected by ScreenSuspendLambda 0; nothing emits one yet. */
    val events = MutableStateFlow<Any?>(null)
    /** A portrait the server accepted with a warning, kept instead of saved: the upload's name for [portrait]. */
    var remotePortraitUri: Portrait?
        get() = portrait
        set(value) { portrait = value }
    /**
     * This lazy runs `ViewModelLambda` on first read. `init` reads it through `getPickerConfig`
     * shortly after, so the lambda runs during construction.
     */
    val pickerConfigLazy: Lazy<Any?>
    val auxiliaryLazy: Lazy<Any?>
    val albums: MutableValueFlow
    val selectedAlbum: MutableValueFlow
    val pagedAssets: ValueStateFlow
    @JvmField val selectedAssets: MutableValueFlow
    val uiState: ValueStateFlow
    val isLoading: MutableValueFlow
    val selectionResult: MutableValueFlow
    val errorState: MutableValueFlow
    val busyState: ValueStateFlow
    val resultState: ValueStateFlow

    init {
        pickerConfigLazy = lazy(ViewModelLambda(this, 4))
        auxiliaryLazy = lazy(ViewModelLambda(this, 5))
        val empty = emptyList<Any?>()
        albums = ValueFlows.mutable(empty)
        selectedAlbum = ValueFlows.mutable(null)
        // Each new selected album is mapped and fed to the pages block. The latest-transform flow
        // drops the previous album's paging when a new one arrives, and `cachedIn` shares the
        // result in the view-model scope.
        val albumFlow = MappedFlow(selectedAlbum, 3)
        val pagesBlock = AssetPagesBlock(null, this, 0)
        val cachedPages = PagingFlows.cachedIn(
            LatestTransformFlow(pagesBlock, albumFlow, EmptyCoroutineContext, -2, OverflowPolicy.SUSPEND),
            ViewModelScopes.scopeOf(this)
        )
        val pageEvents = BlockFlow(PageEventSource(), 5)
        val hintReceiver = PagedData.emptyHintReceiver
        val pagingCallback = LambdaSingletons.pagingDefault
        val uiReceiver = PagedData.emptyUiReceiver
        // It starts as a `PagedData` with empty receivers until the first page flow arrives.
        pagedAssets = ViewModelFlows.stateIn(this, cachedPages, PagedData(pageEvents, uiReceiver, hintReceiver, pagingCallback))
        selectedAssets = ValueFlows.mutable(empty)
        val uiStateCombiner = UiStateCombiner(this, null, 0)
        // The UI state recomputes whenever the albums or the selected album change. Its initial
        // value uses the picker config and empty lists.
        val combined = CombinedFlow(albums, selectedAlbum, uiStateCombiner, 1)
        val config = getPickerConfig()
        if (config.objectType == AssetType.CLOTHE) mode = PickerMode.CLOTHE
        uiState = ViewModelFlows.stateIn(this, combined, PickerUiState(config, empty, null, empty))
        val notLoading = false
        isLoading = ValueFlows.mutable(notLoading)
        // The selection result starts at `FilterIdle`, and `clearSelectedAsset` returns it there.
        selectionResult = ValueFlows.mutable(FilterIdle)
        errorState = ValueFlows.mutable(null)
        val flagBlock = FlagBlock(this, null, 14)
        // `busyState` starts false and `resultState` starts null, until their blocks emit.
        busyState = ViewModelFlows.stateIn(this, BlockFlow(flagBlock, 8), notLoading)
        val resultBlock = ResultBlock(this, null, 8)
        resultState = ViewModelFlows.stateIn(this, BlockFlow(resultBlock, 8), null)
    }

    fun clearError() {
        var flow: MutableValueFlow
        var current: Any?
        do {
            flow = errorState
            current = flow.value
        } while (!flow.compareAndSet(current, null))
    }

    fun pickerMode(): PickerMode = mode

    fun getPickerConfig(): AssetPickerConfig {
        return pickerConfigLazy.value as AssetPickerConfig
    }

    fun onImagePicked(uri: Uri) {
        clearError()
        val ordinal = getPickerConfig().objectType.ordinal
        // Ordinal 1 launches `UploadBlock` with the uri, 0 launches `LaunchBlock`, and any other
        // ordinal is logged with nothing started.
        if (ordinal != 0) {
            if (ordinal == 1) {
                Coroutines.launch(ViewModelScopes.scopeOf(this), null, null, UploadBlock(this, uri, null), 3)
                return
            }
            ErrorReporter.log()
            return
        }
        Coroutines.launch(ViewModelScopes.scopeOf(this), null, null, LaunchBlock(this, uri, null, 3), 3)
    }

    fun onSampleClotheSelected(event: AssetSelectedEvent) {
        val sampleAssetId = event.assetId
        clearError()
        val ordinal = getPickerConfig().objectType.ordinal
        val result = selectionResult
        if (ordinal != 0) {
            // Ordinal 1 records the sample id together with the configured object type as a
            // `SuccessState`.
            if (ordinal != 1) {
                ErrorReporter.log()
                return
            }
            var current: Any?
            do {
                current = result.value
            } while (!result.compareAndSet(current, SuccessState(sampleAssetId, getPickerConfig().objectType)))
        } else {
            val handler = userPreferenceHandler
            // Ordinal 0 looks the id up in the remote sample clothes. If the config or its list is
            // null, or no id matches, `selectionResult` is left unchanged.
            val config: SampleImageConfig? = handler.remoteConfig.getSampleImageConfig()
            var clothe: Clothe? = null
            if (config != null) {
                val clothes = config.clothes
                if (clothes != null) {
                    val response = clothes.firstOrNull { it.id == sampleAssetId }
                    if (response != null) {
                        clothe = response.toClothe()
                    }
                }
            }
            if (clothe != null) {
                var current: Any?
                do {
                    current = result.value
                } while (!result.compareAndSet(current, SampleClotheResult(clothe)))
            }
        }
    }

    fun loadSampleClothes() {
        Coroutines.launch(ViewModelScopes.scopeOf(this), null, null, LoadBlock(this, null, 0), 3)
    }

    fun clearSelectedAsset() {
        var flow: MutableValueFlow
        var current: Any?
        do {
            flow = selectionResult
            current = flow.value
        } while (!flow.compareAndSet(current, FilterIdle))
    }

    fun setLoading(loading: Boolean) {
        var flow: MutableValueFlow
        var current: Any?
        do {
            flow = isLoading
            current = flow.value
        } while (!flow.compareAndSet(current, loading))
    }

    suspend fun persistClothe(selection: FilterSelection, type: ClothType, clothe: Clothe): Any? {
        // Clothes with `isServerData` set are not saved, and `Unit` is returned. Other clothes are
        // copied, saved through `assetViewModel`, and its result is returned.
        if (!clothe.isServerData) {
            val sourceType = type.toSourceType()
            val firstName = CollectionHelpers.firstItem(selection.names) as String?
            // Only the type, source type, texts, colors and seasons (tags) change; everything else is kept
            val updated = clothe.copy(
                clothe.component1(),
                clothe.component2(),
                clothe.component3(),
                clothe.component4(),
                type,
                sourceType,
                clothe.component7(),
                clothe.component8(),
                clothe.component9(),
                clothe.component10(),
                CollectionHelpers.firstItem(selection.descriptions) as String?,
                firstName,
                clothe.component13(),
                CollectionHelpers.toSet(selection.colors),
                CollectionHelpers.toSet(selection.tags)
            )
            return assetViewModel.saveClothe(updated)
        }
        return Unit
    }

    suspend fun awaitUiIdle() {
        // Suspends until the flow built over `isLoading` yields its first value.
        SharedHelpers.awaitFirst(LoadingFilterFlow(isLoading, 0))
    }
}
