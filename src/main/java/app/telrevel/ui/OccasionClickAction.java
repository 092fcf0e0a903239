/*
 * Passes the stored occasion to a two-argument lambda, with a boolean chosen by mode. Mode 0
 * passes true. Any other mode passes false and then logs an analytics event carrying the
 * occasion's name.
 */
package app.telrevel.ui;

import com.calvoza.telrevel.data.model.Occasion;

import java.util.Map;

import core.UnitValue;

public final class OccasionClickAction implements functions.ComposeThunk {
    public final int mode;
    public final functions.ComposeLambda2 onSelect;
    public final Occasion occasion;

    public OccasionClickAction(functions.ComposeLambda2 onSelect, Occasion occasion, int mode) {
        this.mode = mode;
        this.onSelect = onSelect;
        this.occasion = occasion;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Boolean selected = Boolean.TRUE;
                onSelect.render(occasion, selected);
                return UnitValue.instance;
            }
            default: {
                Boolean selected = Boolean.FALSE;
                functions.ComposeLambda2 onSelect = this.onSelect;
                Occasion occasion = this.occasion;
                onSelect.render(occasion, selected);
                // Logging runs only after onSelect returns, so an exception from the callback
                // leaves no event recorded.
                String name = occasion.getName();
                kotlin.Pair itemNameParam = new kotlin.Pair("item_name", name);
                // The single-entry map puts the occasion name under item_name for
                // logEventWithParams.
                Map params = kotlin.collections.MapsKt.mapOf(itemNameParam);
                unnamed.Analytics.logEventWithParams("WARDROBE_CLICK_SEE_ALL", params);
                return UnitValue.instance;
            }
        }
    }
}
