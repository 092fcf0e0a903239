/*
 * A row of the clothe table (the user's wardrobe), in the argument order its callers pass.
 */
package unnamed

data class ClotheEntity(
    val createdAt: Long,
    val updatedAt: Long,
    val isFeature: Boolean?,
    val id: String,
    val uri: String,
    val thumbnailUri: String,
    val imageId: String,
    val clothType: String,
    val sourceType: String,
    val gender: String?,
    val occasion: String?,
    val category: String?,
    val national: String?,
    val colors: Set<String>?,
    val seasons: Set<String>?,
    val isServerData: Boolean
)
