/*
 * Adapts a TraditionalCostume into a PortraitItem by mapping its fields into the parent
 * constructor.
 */
package unnamed

import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import java.util.Locale

/**
 * Occasion is lowercased with Locale.ROOT, so the result does not depend on the device locale.
 */
data class TraditionalCostumeItem(val traditionalCostume: TraditionalCostume) : OutfitItem(traditionalCostume.id, traditionalCostume.thumbnailUrl, SourceType.fromType(traditionalCostume.sourceType), true, traditionalCostume.occasion.lowercase(Locale.ROOT), false, traditionalCostume.national)
