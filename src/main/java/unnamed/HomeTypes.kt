/*
 * The home/editor view model's state types: the picked portrait, clothes and occasions
 * (PortraitUiState), the pickable items (OutfitItem, a user's clothe or a traditional costume),
 * the sheet, the filter and search states, and the key that names a portrait-and-clothes pick.
 */
package unnamed

import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.SourceType
import kotlinx.coroutines.CoroutineScope

/** The editor's state (editor.EditorUiState) under the home view model's name. */
typealias PortraitUiState = editor.EditorUiState

data class OccasionCount(val occasion: Occasion, val count: Int)

/** A pickable item; selected items are the premium ones, listed under the primary occasions. */
sealed class OutfitItem(
    val clotheId: String,
    val url: String,
    val sourceType: SourceType,
    val selected: Boolean,
    val occasion: String,
    val applyDefault: Boolean,
    val national: String?,
) {
    fun matches(o: Occasion, ignoreCase: Boolean): Boolean = occasion.equals(o.id, ignoreCase)
}

typealias ClotheSelectionEvent = OutfitItem

data class ClotheItem(val clothe: Clothe) : OutfitItem(clothe.id, clothe.thumbnailUri, clothe.sourceType, false, clothe.occasion.orEmpty(), false, clothe.national)

abstract class EditorMode {
    object Hidden : EditorMode()
}

enum class PortraitSourceEvent { None, Occasion, Search }

sealed interface ClotheFilterState { object Empty : ClotheFilterState }

sealed interface NationalFilterState { object Empty : NationalFilterState }

sealed interface SearchState { object Idle : SearchState }

/** Names a pick: the portrait id and the sorted clothe ids. */
class HomeStateStore {
    fun build(portraitId: String, clotheIds: List<String>): String =
        (listOf(portraitId) + clotheIds.sorted()).joinToString("_")
}

typealias FilterKeyBuilder = HomeStateStore

typealias SettingsStore = ImageStore

typealias CoroutineSpace = CoroutineScope

/** The "all" occasion, shown when no occasion filters the list. */
class OccasionSupplier : () -> Occasion {
    override fun invoke() = Occasion("all", "all", "", true, false, false)
}

class LazyOccasion(init: () -> Occasion) : Lazy<Occasion> by lazy(init)

/** A map of at most maxSize entries that drops the least recently used one. */
class SizedCache<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?) = size > maxSize
}
