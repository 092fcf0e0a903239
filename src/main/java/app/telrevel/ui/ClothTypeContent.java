/*
 * Stores the arguments for ClothTypeSheets.clothTypeSheet and replays them when rendered as a
 * two-argument composable lambda. The constructor keeps every value unchanged. render casts the
 * first argument to the composer, requires the second to be a non-null Integer, then forwards
 * everything and returns the unit value.
 */
package app.telrevel.ui;

import com.calvoza.telrevel.data.model.ClothType;
import com.calvoza.telrevel.data.model.Filter;

import core.UnitValue;
import layout.LayoutModifier;
import runtime.ChangedFlags;
import runtime.ComposerScope;

public final class ClothTypeContent implements functions.ComposeLambda2 {
    public final ClothType clothType;
    public final Filter filter;
    public final FilterResult state;
    public final functions.ClothSelectCallback onSelect;
    public final functions.ClothSelectCallback onDismiss;
    public final LayoutModifier modifier;
    public final ClothSheetState sheetState;
    public final boolean expanded;
    public final int changedFlags;
    public final int flags;

    public ClothTypeContent(ClothType clothType, Filter filter, FilterResult state, functions.ClothSelectCallback onSelect, functions.ClothSelectCallback onDismiss, LayoutModifier modifier, ClothSheetState sheetState, boolean expanded, int changedFlags, int flags) {
        this.clothType = clothType;
        this.filter = filter;
        this.state = state;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.expanded = expanded;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object render(Object scopeObj, Object changedObj) {
        ComposerScope composer = (ComposerScope) scopeObj;
        ((Integer) changedObj).getClass();
        // The incoming changed argument is only type-checked. The mask passed on is the stored
        // changedFlags with bit 0 forced on: for example, 4 becomes 5 before ChangedFlags.update
        // sees it.
        int changed = ChangedFlags.update(changedFlags | 1);
        boolean expanded = this.expanded;
        int flagBits = this.flags;
        sheets.ClothTypeSheets.clothTypeSheet(clothType, filter, state, this.onSelect, onDismiss, modifier, sheetState, expanded, composer, changed, flagBits);
        return UnitValue.instance;
    }
}
