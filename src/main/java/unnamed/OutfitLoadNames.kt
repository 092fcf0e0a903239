/*
 * What OutfitLoadCoroutine's cases run: the item load (0), the try-on's sheet, the costume try-on
 * and its error handler (1), the table checks and the seed blocks that fill the empty clothe and
 * portrait tables from the sample data (2, 3), the portrait list and its selection (4), and the
 * sample flag (5) kept in the settings store.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.toEntity
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.data.remote.network.response.toClothe
import com.calvoza.telrevel.data.remote.network.response.toPortrait
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The item the editor was opened with (its clothe_id argument). */
val HomeViewModel.itemId: String? get() = savedStateHandle.get<String>("clothe_id")
val HomeViewModel.mutableSheet get() = _sheet
/** The sheet's state while a try-on runs (30). */
class SheetAction(val kind: Int) : EditorMode()
val PortraitUiState.portrait: Portrait? get() = selectedPortrait
val OutfitItem.source get() = sourceType

/** Case 0: loads the clothe [itemId] into the repository's cache. */
class ItemLoadBlock(private val repo: AppRepository, private val itemId: String?, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = itemId ?: return
        scope.launch { repo.getClothe(id)?.let { repo.cache[id] = it } }
    }
}

/** Case 1's costume try-on: GenOutfitCoroutine's events into the flow. */
class CostumeTryOnBlock(private val portrait: Portrait, private val repo: AppRepository, private val costume: TraditionalCostume,
                        completion: Any?, kind: Int) : suspend (FlowCollector<Any?>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>) =
        kotlinx.coroutines.coroutineScope { GenOutfitCoroutine(portrait, repo, collector as Dispatchable, costume).run(this) }
}

/** Logs an error of the flow it handles (3); the flow then ends. */
class HandlerBlock(kind: Int, arity: Int, completion: Any?) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) = Logger2.e(error)
}
/** The flow with its errors handled by [handler] (kotlinx's catch, kind 2). */
fun CombinedFlow(kind: Int, upstream: Flow<Any?>, handler: HandlerBlock): Flow<Any?> = upstream.catch { handler(this, it) }

/** An outfit of the try-on list. */
data class OutfitUi(val id: String, val description: String, val previewUrl: String?, val imageSource: String?,
                    val referenceClotheIds: List<String>, val referenceCostumeIds: List<String>, val createdAtMillis: Long,
                    val isPreviewRequired: Boolean, val type: String?)
fun outfitUi(id: String, description: String, previewUrl: String?, imageSource: String?, referenceClotheIds: List<String>,
             referenceCostumeIds: List<String>, createdAtMillis: Long, isPreviewRequired: Boolean, type: String?) =
    OutfitUi(id, description, previewUrl, imageSource, referenceClotheIds, referenceCostumeIds, createdAtMillis, isPreviewRequired, type)
/** A try-on's finished outfit, as case 1 appends it. */
data class TryOnOutfit(val id: String, val description: String?, val previewUrl: String?, val url: String?, val createdAt: Long,
                       val isPreviewRequired: Boolean, val type: String?)
fun HomeViewModel.updateState(transform: (PortraitUiState) -> PortraitUiState) = _uiState.update(transform)

/** Whether the clothe table has rows (22). */
class ClotheQuery(kind: Int) : (SqlConnection) -> Boolean {
    override fun invoke(connection: SqlConnection) = connection.prepare("SELECT EXISTS(SELECT 1 FROM clothe)").use { it.step() && it.getLong(0) != 0L }
}
/** Whether the portrait table has rows (5), or its portraits, the app's own first, newest first (6). */
class PortraitQuery(private val kind: Int) : (SqlConnection) -> Any? {
    override fun invoke(connection: SqlConnection): Any? {
        if (kind == 5) return connection.prepare("SELECT EXISTS(SELECT 1 FROM portrait)").use { it.step() && it.getLong(0) != 0L }
        return connection.prepare("SELECT id, uri, thumbnail_uri, is_good, image_id, is_server_data, gender, created_at, updated_at FROM portrait " +
                "ORDER BY is_server_data ASC, created_at DESC").use { s ->
            val list = ArrayList<Portrait>()
            while (s.step()) list += Portrait(s.getText(0), s.getText(1), s.getText(2), s.getLong(3) != 0L, if (s.isNull(4)) null else s.getText(4),
                s.getLong(5) != 0L, if (s.isNull(6)) null else s.getText(6), s.getLong(7), s.getLong(8))
            list
        }
    }
}

/** Case 2's seed: the repository's sample clothes into the clothe table. */
class ClotheSeedBlock(private val repo: AppRepository, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repo.clotheDao.insertAll(repo.getSampleClothes().map { it.toEntity() })
}
/** Case 3's seed (6): the sample config's portraits into the portrait table. */
class RepositoryBlock(private val repo: AppRepository, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repo.appConfig.getSampleImageConfig()?.portraits.orEmpty().forEach { repo.portraitDao.insert(it.toPortrait().toEntity()) }
    }
}

/** Case 4: each portrait list with its selection: [portraitId]'s portrait, else the first. */
@Suppress("UNCHECKED_CAST")
fun PortraitFlow(portraits: Flow<Any?>, viewModel: HomeViewModel, portraitId: String?, kind: Int): Flow<Pair<List<Portrait>, Portrait?>> =
    portraits.map { list -> (list as List<Portrait>).let { it to (it.find { p -> p.id == portraitId } ?: it.firstOrNull()) } }
/** Puts a portrait list and its selection into the view model's state. */
class ViewModelBlock(private val viewModel: HomeViewModel, completion: Any?, kind: Int) : suspend (Pair<List<Portrait>, Portrait?>) -> Unit {
    override suspend fun invoke(value: Pair<List<Portrait>, Portrait?>) =
        viewModel.updateState { it.copy(portraits = value.first, selectedPortrait = value.second) }
}

private const val SAMPLE_LOADED = "is_sample_loaded"
/** The sample flag: set once the empty tables were seeded (case 5). */
fun SettingsStore.setSampleLoaded(loaded: Boolean) = context.getSharedPreferences("settings", 0).edit().putBoolean(SAMPLE_LOADED, loaded).apply()
fun SettingsStore.isSampleLoaded() = context.getSharedPreferences("settings", 0).getBoolean(SAMPLE_LOADED, false)

/** Whether the config names sample (demo) images. */
fun RemoteConfigManager.hasSampleData() = getSampleImageConfig()?.let { !it.portraits.isNullOrEmpty() || !it.clothes.isNullOrEmpty() } == true

/** The first start's samples: the empty clothe and portrait tables are seeded once, then the flag is set. */
fun HomeViewModel.seedSamples() {
    if (settingsStore.isSampleLoaded()) return
    viewModelScope.launch {
        val jobs = OutfitLoadCoroutine(this@seedSamples)
        jobs.runCase2(); jobs.runCase3(); jobs.runCase5()
    }
}
