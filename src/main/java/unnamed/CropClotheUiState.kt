/*
 * Holds the offered crop options and the one currently selected.
 */
package unnamed

data class CropClotheUiState(
    val cropItems: List<CropItem>,
    val selectedCropItem: CropItem
)
