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
    val filterResult: FilterResult?,
    val filter: Filter?,
    val toastMessage: ToastData?,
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

/** The batch import of picked images (its members are used by the picker, not yet in the build). */
class BatchSource {
    /** The scope the imports run in, and the keys of the imports not finished yet. */
    @JvmField val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO)
    @JvmField val pendingKeys: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())
}

fun Boolean?.isTrue(): Boolean = this == true

/** A clothe the user added, not one the server supplied. */
val Clothe.isUserUploaded: Boolean get() = !isServerData
