/*
 * Immutable record of one clothing item, with its image URIs, source flags, optional tags such as
 * colors and seasons, and creation and update times.
 */
package unnamed

data class InputClotheEntity(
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
