/*
 * Read-only list view of loaded items padded with placeholder counts before and after; its size is
 * the sum of all three, and placeholder positions read as null.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemSnapshotList extends BaseReadOnlyList {
    public final int placeholderBefore;
    public final int placeholderAfter;
    public final ArrayList items;

    public ItemSnapshotList(ArrayList arrayList, int before, int after) {
        super(0);
        this.placeholderBefore = before;
        this.placeholderAfter = after;
        this.items = arrayList;
    }

    @Override
    public final int itemCount() {
        return this.items.size() + this.placeholderBefore + this.placeholderAfter;
    }

    @Override
    public final Object get(int i) {
        // For example, with 2 placeholders before, three items and 1 after, the size is 6. Indices
        // 0 and 1 give null, indices 2 to 4 give items 0 to 2, and index 5 is a trailing
        // placeholder that gives null. A negative index or one of 6 or more goes to
        // ViewErrors.report, then returns null if report returns.
        int before = this.placeholderBefore;
        if (i >= 0 && i < before) {
            return null;
        }
        ArrayList arrayList = this.items;
        if (i < arrayList.size() + before && before <= i) {
            return arrayList.get(i - before);
        }
        int end = arrayList.size() + before;
        if (i >= itemCount() || end > i) {
            ViewErrors.report(itemCount(), ComposerFactory.startMessage(i, "Illegal attempt to access index ", " in ItemSnapshotList of size "));
            return null;
        }
        return null;
    }
}
