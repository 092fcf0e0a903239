/*
 * Turns wardrobe inputs into a DefaultUiState using the static filterClothes of the receiver's
 * WardrobeViewModel class. The filtered occasion groups feed three results. The first is a total
 * summed from each group's count field. The second is a set of tallies of tops, bottoms and full
 * sets over every grouped clothe. The third is a display list in which each group is cut to its
 * first ten clothes, limited to the selected SourceType when one is given, with empty groups
 * dropped. All counts are taken before any trimming or type filtering.
 */
package unnamed;

import app.telrevel.ui.FilterResult;
import com.calvoza.telrevel.data.model.Clothe;
import com.calvoza.telrevel.data.model.Filter;
import com.calvoza.telrevel.data.model.SourceType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ClotheFilterFunction extends FunctionRef implements SixArgFunction {
    @Override
    public final Object invoke(Object clothesArg, Object filterArg, Object resultArg, Object typeArg, Object flagsArg, Serializable continuation) {
        List list = (List) clothesArg;
        Filter filter = (Filter) filterArg;
        FilterResult filterResult = (FilterResult) resultArg;
        SourceType sourceType = (SourceType) typeArg;
        ToastData flags = (ToastData) flagsArg;
        ((WardrobeViewModel) this.receiver).getClass();
        Iterable iterable = (Iterable) WardrobeViewModel.filterClothes(list, filter, filterResult);
        // The total adds up the groups' own count values, which need not equal the number of
        // clothes listed in them.
        int total = 0;
        for (OccasionClotheGroup group : (Iterable<OccasionClotheGroup>) iterable) {
            total += group.count;
        }
        ArrayList clotheLists = new ArrayList<>(CollectionsExt.sizeOrDefault(iterable, 10));
        for (OccasionClotheGroup group : (Iterable<OccasionClotheGroup>) iterable) {
            clotheLists.add(group.clothes);
        }
        // A clothe listed in two groups appears twice here and is tallied twice.
        ArrayList allClothes = CollectionsExt.flatten(clotheLists);
        int topCount = 0;
        for (int k = 0; k < allClothes.size(); k++) {
            // The test ++topCount < 0 is true only when the tally wraps past Integer.MAX_VALUE,
            // and it then throws through throwCountOverflow; the same check guards the other two
            // tallies.
            if (((Clothe) allClothes.get(k)).getSourceType() == SourceType.TOP && ++topCount < 0) {
                ListUtils.throwCountOverflow();
                throw null;
            }
        }
        int bottomCount = 0;
        for (int k = 0; k < allClothes.size(); k++) {
            if (((Clothe) allClothes.get(k)).getSourceType() == SourceType.BOTTOM && ++bottomCount < 0) {
                ListUtils.throwCountOverflow();
                throw null;
            }
        }
        int fullSetCount = 0;
        for (int k = 0; k < allClothes.size(); k++) {
            if (((Clothe) allClothes.get(k)).getSourceType() == SourceType.FULL_SET && ++fullSetCount < 0) {
                ListUtils.throwCountOverflow();
                throw null;
            }
        }
        ArrayList arrayList;
        if (sourceType != null) {
            // Keep only clothes of the selected type in each group.
            ArrayList groups = new ArrayList<>(CollectionsExt.sizeOrDefault(iterable, 10));
            for (OccasionClotheGroup group : (Iterable<OccasionClotheGroup>) iterable) {
                ArrayList matching = new ArrayList<>();
                for (Object clothe : (Iterable) group.clothes) {
                    if (((Clothe) clothe).getSourceType() == sourceType) {
                        matching.add(clothe);
                    }
                }
                // A group's count becomes its number of matches before the cut; for example, 14
                // tops under TOP give a count of 14 with ten clothes kept.
                groups.add(OccasionClotheGroup.copy(group, matching.size(), CollectionUtils.takeFirst(matching, 10), 2));
            }
            arrayList = new ArrayList<>();
            for (int k = 0; k < groups.size(); k++) {
                Object next = groups.get(k);
                // A group with no clothe of the chosen type ends up empty and is left out.
                if (!((OccasionClotheGroup) next).clothes.isEmpty()) {
                    arrayList.add(next);
                }
            }
        } else {
            ArrayList groups = new ArrayList<>(CollectionsExt.sizeOrDefault(iterable, 10));
            for (OccasionClotheGroup group : (Iterable<OccasionClotheGroup>) iterable) {
                // With no type selected, every group keeps its first ten clothes in their original
                // order.
                groups.add(OccasionClotheGroup.copy(group, 0, CollectionUtils.takeFirst((Iterable) group.clothes, 10), 3));
            }
            arrayList = new ArrayList<>();
            for (int k = 0; k < groups.size(); k++) {
                Object next = groups.get(k);
                if (!((OccasionClotheGroup) next).clothes.isEmpty()) {
                    arrayList.add(next);
                }
            }
        }
        // flags and filterResult are passed through unchanged alongside the computed counts.
        return new YourClotheUiState(arrayList, sourceType, total, topCount, bottomCount, fullSetCount, flags, filterResult, filter);
    }

    public ClotheFilterFunction(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, flags, owner, receiver, name, signature);
    }
}
