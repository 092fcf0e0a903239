/*
 * A row of the portrait table.
 */
package unnamed

data class PortraitEntity(
    val id: String,
    val uri: String,
    val thumbnailUri: String,
    val isGood: Boolean,
    val imageId: String?,
    val isServerData: Boolean,
    val gender: String?,
    val createdAt: Long,
    val updatedAt: Long
)

/** A row of outfit_clothe_cross_ref: one input clothe worn by one outfit. */
data class ClotheOutfitRef(val outfitId: Long, val clotheId: String)
