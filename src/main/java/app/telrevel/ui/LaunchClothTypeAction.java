/*
 * Reads the current values of two state holders each time it is invoked and hands them to the
 * stored two-argument lambda. The callback therefore sees the state at invocation time, not at
 * construction time.
 */
package app.telrevel.ui;

import com.calvoza.telrevel.data.model.ClothType;

import core.UnitValue;

public final class LaunchClothTypeAction implements functions.ComposeThunk {
    public final int mode;
    public final functions.ComposeLambda2 onSelect;
    public final runtime.MutableStateHolder clothTypeState;
    public final runtime.MutableStateHolder sourceState;

    public LaunchClothTypeAction(functions.ComposeLambda2 onSelect, runtime.MutableStateHolder clothTypeState, runtime.MutableStateHolder sourceState, int mode) {
        this.mode = mode;
        this.onSelect = onSelect;
        this.clothTypeState = clothTypeState;
        this.sourceState = sourceState;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same work, so the outcome does not depend on mode.
        switch (mode) {
            case 0: {
                // clothTypeState must hold a FilterResult and sourceState a ClothType. A value of
                // any other type throws ClassCastException here, while null passes through to
                // onSelect.
                FilterResult result = (FilterResult) clothTypeState.getValue();
                ClothType type = (ClothType) sourceState.getValue();
                onSelect.render(result, type);
                return UnitValue.instance;
            }
            default: {
                FilterResult result = (FilterResult) clothTypeState.getValue();
                ClothType type = (ClothType) sourceState.getValue();
                onSelect.render(result, type);
                return UnitValue.instance;
            }
        }
    }
}
