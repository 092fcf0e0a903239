/*
 * An immutable snapshot of the home screen's content: section data, a loading flag and the set of
 * visible sections. Changes are made by copying it.
 */
package unnamed

import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.ClotheSection
import com.calvoza.telrevel.data.model.OutfitSection
import com.calvoza.telrevel.data.model.PortraitSummary

data class HomeUiState(
    val clotheSection: ClotheSection,
    val newestCollectionClothes: List<Clothe>,
    val portraitSummary: PortraitSummary,
    val stores: List<Any>,
    val outfitSection: OutfitSection,
    val isLoading: Boolean,
    val visibleSections: Set<Any>
)
