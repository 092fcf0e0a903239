/*
 * The wardrobe screens' state: occasion groups of clothes, the "your" and "our" screen states,
 * and the collaborators the wardrobe view model is built with.
 */
package unnamed

import android.content.Context
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.SourceType
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

data class OccasionClotheGroup(@JvmField val count: Int, val occasion: Occasion, @JvmField val clothes: List<Clothe>) {
    /** copy as the Java code calls it: [mask] bit 0 keeps the group's count, bit 1 its occasion. */
    companion object {
        @JvmStatic fun copy(group: OccasionClotheGroup, count: Int, clothes: List<Clothe>, mask: Int) =
            group.copy(if (mask and 1 != 0) group.count else count, group.occasion, clothes)
    }
}

data class YourClotheUiState(
    val occasionGroups: List<OccasionClotheGroup>,
    val selectedSourceType: SourceType?,
    val totalCount: Int,
    val totalTops: Int,
    val totalBottoms: Int,
    val totalFullSets: Int,
    val toastMessage: ToastData?,
    val filterResult: FilterResult?,
    val filter: Filter?,
)

data class OurClotheUiState(
    val clotheOccasions: List<OccasionClotheGroup> = emptyList(),
    val ourClothes: List<OccasionClotheGroup> = emptyList(),
    val sourceType: SourceType? = null,
    val totalOurClothes: Int = 0,
    val totalTops: Int = 0,
    val totalBottoms: Int = 0,
    val totalFullSets: Int = 0,
    val filterResult: FilterResult? = null,
    val filter: Filter? = null,
)

data class ToastData(val message: String)

/** What the wardrobe screen hosting the view model offers it. */
interface WardrobeHost

/** The wardrobe screen before any user action. */
object WardrobeInitialState

/** Gives view models the application context for device resources. */
class ResourceProvider(val context: Context)

/**
 * The batch import of a multiple clothe pick (ActionReference 10): each pick is imported as a clothe
 * (ImporterTask), and [items] lists the batch's picks in order with their states for the review sheet.
 */
class BatchSource(private val imageStore: ImageStore, private val repository: AppRepository) {
    /** The scope the imports run in, and the keys of the batch's picks in the order picked. */
    @JvmField val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO)
    @JvmField val pendingKeys: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())
    private val states = kotlinx.coroutines.flow.MutableStateFlow<Map<String, ClothesState>>(emptyMap())
    private val keys = kotlinx.coroutines.flow.MutableStateFlow<List<String>>(emptyList())
    val items: kotlinx.coroutines.flow.StateFlow<List<ClothesState>> = kotlinx.coroutines.flow.combine(keys, states) { keys, states ->
        keys.map { states[it] ?: ClothStateLoading(android.net.Uri.parse(it)) }
    }.stateIn(scope, kotlinx.coroutines.flow.SharingStarted.Eagerly, emptyList())

    /** One pick: copied, uploaded, classified and cut out; recognised or not, or failed. */
    suspend fun import(item: UploadItem) {
        val imported = try { imageStore.importClothe(repository, item.uri) } catch (e: Exception) { Logger2.e(e); null }
        settle(when {
            imported == null -> ClothStateFailed(item.uri)
            imported.recognised -> ClothStateReady(item.uri, imported.clothe)
            else -> ClothStateImage(item.uri)
        })
    }

    /** The batch is published once all its picks are queued (ScreenSuspendLambda 12). */
    fun publish() { keys.value = pendingKeys.toList() }

    fun settle(state: ClothesState) = states.update { it + (state.key to state) }

    fun clear() {
        pendingKeys.clear()
        keys.value = emptyList()
        states.value = emptyMap()
    }
}

fun Boolean?.isTrue(): Boolean = this == true

/** A clothe the user added, not one the server supplied. */
val Clothe.isUserUploaded: Boolean get() = !isServerData
