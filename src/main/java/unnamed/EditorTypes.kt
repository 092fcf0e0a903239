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
