/*
 * Comparator whose behaviour depends on kind. Kinds 0 and 1 wrap another comparator and break its
 * ties with a second key taken from SortedItem values. Any other kind ranks Clothe values by
 * whether their gender equals the stored Gender.
 */
package unnamed;

import com.calvoza.telrevel.data.model.Clothe;
import com.calvoza.telrevel.data.model.Gender;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final Object delegate;
    public final int kind;

    public SortComparator(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public SortComparator(Comparator comparator) {
        this.kind = 0;
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object holder, Object layoutNode) {
        // kind 0 and 1 break ties of a wrapped comparator, any other kind puts clothes of the given gender first
        switch (kind) {
            case 0:
                Comparator comparator = (Comparator) delegate;
                int compare = comparator.compare (holder, layoutNode);
                // Ties go to LayoutNodeHolder.COMPARATOR on each item's holder field, so both
                // arguments have to be SortedItem.
                return compare == 0 ? LayoutNodeHolder.COMPARATOR.compare (((SortedItem) holder).holder, ((SortedItem) layoutNode).holder) : compare;
            case 1:
                SortComparator comparator2 = (SortComparator) delegate;
                int compare2 = comparator2.compare (holder, layoutNode);
                // Ties fall back to the ascending order field; here delegate has to be a
                // SortComparator.
                return compare2 == 0 ? Integer.valueOf (((SortedItem) holder).order).compareTo (Integer.valueOf (((SortedItem) layoutNode).order)) : compare2;
            default:
                Clothe clothe = (Clothe) layoutNode;
                // The operands are reversed so that matches come first. If holder matches and
                // layoutNode does not, false.compareTo(true) gives -1 and holder sorts first; two
                // matches or two misses give 0.
                return Boolean.valueOf(clothe.getGender() == (Gender) delegate).compareTo(((Clothe) holder).getGender() == (Gender) delegate);
        }
    }
}
