/*
 * Bundles an optional Clothe with its FilterResult and ClothType in one value.
 */
package unnamed

import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe

data class UploadResult(
    val clothe: Clothe?,
    val filterResult: FilterResult,
    val clothType: ClothType
)
