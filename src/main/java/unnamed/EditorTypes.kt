/*
 * The editor's names in this package: EditorViewModel is the home/editor view model, and the bit
 * set that PortraitsFlowCollector walks (explicit indices, then two 64-bit blocks from base).
 */
package unnamed

typealias EditorViewModel = HomeViewModel

interface PortraitBits {
    val extraIndices: IntArray?
    val base: Int
    val lowMask: Long
    val highMask: Long
}

/** The home guide's steps. */
enum class HomeStep { ClotheSelection }

/** sortByNational over the pickable items: the costumes take the national order, the rest keep their places. */
suspend fun HomeViewModel.filterItems(items: List<OutfitItem>, occasionId: String?): List<OutfitItem> {
    val costumes = sortByNational(ArrayList(items.filterIsInstance<TraditionalCostumeItem>().map { it.traditionalCostume }), occasionId).iterator()
    return items.map { if (it is TraditionalCostumeItem) TraditionalCostumeItem(costumes.next()) else it }
}

/** The editor screen's name for its picker-result handlers. */
typealias ViewModelResultCallback = AssetPickerCallback

/** The editor's start: the portrait, the cloth and the saved outfit it opens with. */
object ImageFileUtilsEditor {
    fun createEditorIntent(context: android.content.Context, portraitId: String, clothId: String?, outfitId: Long?): android.content.Intent =
        android.content.Intent(context, com.calvoza.telrevel.screen.editor.EditorActivity::class.java)
            .putExtra("portrait_id", portraitId).putExtra("clothe_id", clothId).putExtra("outfit_id", outfitId)
}

/** A picked item as the editor's choice lists hold it. */
typealias ChoiceValue = OutfitItem

/** One generated result with the pick that made it: what undo and redo bring back. */
data class EditorSnapshot(
    @JvmField val tabIndex: Int, @JvmField val portrait: com.calvoza.telrevel.data.model.Portrait, @JvmField val selectedItems: Set<OutfitItem>, @JvmField val prompt: String,
    @JvmField val occasion: com.calvoza.telrevel.data.model.Occasion?, @JvmField val garment: com.calvoza.telrevel.data.model.Occasion?, @JvmField val style: List<*>, @JvmField val background: List<*>,
)

class EditHistory {
    @JvmField val undoStack = java.util.Stack<EditorSnapshot>()
    @JvmField val redoStack = java.util.Stack<EditorSnapshot>()
    fun canUndo() = undoStack.isNotEmpty()
    fun canRedo() = redoStack.isNotEmpty()
}

/** A portrait id and its sorted clothe ids. */
data class ResultKey(val portraitId: String, val clotheIds: String)

class ResultCache {
    val results = HashMap<ResultKey, String>()
    var lastResult: Pair<ResultKey, String>? = null
}

data class GenerationAborted(val cancelled: Boolean) : editor.EditorEvent()
data class GenerationProgressEvent(val progress: Int) : editor.EditorEvent()
data class GenerationResultEvent(val url: String) : editor.EditorEvent()

fun Analytics.log(name: String) = logEvent(name)
