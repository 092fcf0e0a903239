/*
 * A generated try-on result: the portrait it was made from, the clothes it wears and its image.
 */
package com.calvoza.telrevel.data.model

data class Outfit(
    val id: Long,
    val resultUrl: String,
    val portrait: Portrait,
    val clothes: List<Clothe>,
    val createdAt: Long,
    val updatedAt: Long
) {
    /** The UI toolkit compiler's stability flags of this class (stable). */
    companion object { @JvmField val `$stable` = 0 }
}
