/*
 * Puts one of four composables behind a single two-argument lambda type, chosen by mode. Each
 * constructor stores its arguments in the untyped first and second slots. render switches on mode,
 * casts those slots back to the types its branch needs, and calls the matching composable with the
 * composer, flag, modifier and a changed mask derived from changedFlags. The slots are checked
 * only by these casts at render time, so a mode that disagrees with the stored types fails there
 * with ClassCastException rather than at construction.
 */
package app.telrevel.ui;

import com.calvoza.telrevel.data.remote.config.model.StoreConfig;

import core.UnitValue;
import unnamed.OutfitItem;
import layout.LayoutModifier;
import runtime.ChangedFlags;
import runtime.ComposerScope;

public final class ModeContent implements functions.ComposeLambda2 {
    // selects which composable render() delegates to
    public final int mode;
    /**
     * Untyped slot whose meaning depends on mode: a thunk for mode 0 and the default branch, a
     * StoreConfig for mode 1, and a StyleItem for mode 2.
     */
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final LayoutModifier modifier;
    public final int changedFlags;

    /**
     * Here the caller chooses the mode. Mode 1 expects a StoreConfig in first, mode 2 a
     * StyleItem, and both expect a ClothSelectCallback in second. Any value other than 0, 1 or
     * 2 falls through to the item-card branch.
     */
    public ModeContent(Object first, boolean flag, functions.ClothSelectCallback second, LayoutModifier modifier, int changedFlags, int mode) {
        this.mode = mode;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes mode 0, which renders the two thunks together through ActionComposables.actionPair.
     */
    public ModeContent(functions.ComposeThunk first, functions.ComposeThunk second, boolean flag, LayoutModifier modifier, int changedFlags) {
        this.mode = 0;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * This constructor fixes mode 3, which takes the default branch. Here second is the OutfitItem
     * and first the thunk, the reverse of the positions the other constructors use.
     */
    public ModeContent(OutfitItem second, boolean flag, functions.ComposeThunk first, LayoutModifier modifier, int changedFlags) {
        this.mode = 3;
        this.second = second;
        this.flag = flag;
        this.first = first;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object render(Object scopeObj, Object changedObj) {
        switch (mode) {
            case 0: {
                ComposerScope composer = (ComposerScope) scopeObj;
                ((Integer) changedObj).getClass();
                // Bit 0 of the stored mask is forced on before ChangedFlags.update: changedFlags 6
                // becomes 7, and 7 stays 7. Every branch opens with this same step.
                int changed = ChangedFlags.update(changedFlags | 1);
                boolean flag = this.flag;
                LayoutModifier modifier = this.modifier;
                actions.ActionComposables.actionPair((functions.ComposeThunk) first, (functions.ComposeThunk) second, flag, modifier, composer, changed);
                return UnitValue.instance;
            }
            case 1: {
                ComposerScope composer = (ComposerScope) scopeObj;
                ((Integer) changedObj).getClass();
                int changed = ChangedFlags.update(changedFlags | 1);
                // In mode 1, as in mode 2, second holds the ClothSelectCallback, and first must be
                // a StoreConfig or the cast below throws.
                functions.ClothSelectCallback callback = (functions.ClothSelectCallback) second;
                LayoutModifier modifier = this.modifier;
                com.facebook.appevents.i_2.m((StoreConfig) first, this.flag, callback, modifier, composer, changed);
                return UnitValue.instance;
            }
            case 2: {
                ComposerScope composer = (ComposerScope) scopeObj;
                ((Integer) changedObj).getClass();
                int changed = ChangedFlags.update(changedFlags | 1);
                functions.ClothSelectCallback callback = (functions.ClothSelectCallback) second;
                LayoutModifier modifier = this.modifier;
                // A non-StyleItem in first throws ClassCastException before optionItem runs.
                options.OptionComposables.optionItem((unnamed.StyleItem) first, this.flag, callback, modifier, composer, changed);
                return UnitValue.instance;
            }
            default: {
                ComposerScope composer = (ComposerScope) scopeObj;
                ((Integer) changedObj).getClass();
                int changed = ChangedFlags.update(changedFlags | 1);
                // Any mode reaching this branch, not only 3, must hold an OutfitItem in second and
                // a thunk in first, or these casts throw.
                OutfitItem m = (OutfitItem) second;
                functions.ComposeThunk thunk = (functions.ComposeThunk) first;
                LayoutModifier modifier = this.modifier;
                cards.CardComposables.itemCard(m, this.flag, thunk, modifier, composer, changed);
                return UnitValue.instance;
            }
        }
    }
}
