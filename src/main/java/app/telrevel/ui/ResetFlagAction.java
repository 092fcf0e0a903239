/*
 * Clears a boolean state holder and then runs a follow-up thunk. Both mode branches do the same.
 */
package app.telrevel.ui;

import core.UnitValue;

public final class ResetFlagAction implements functions.ComposeThunk {
    public final int mode;
    public final functions.ComposeThunk next;
    public final runtime.MutableStateHolder flagState;

    public ResetFlagAction(functions.ComposeThunk next, runtime.MutableStateHolder flagState, int mode) {
        this.mode = mode;
        this.next = next;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // The flag is set to false before next runs, so next and anything it triggers
                // already see the cleared value. If next throws, the flag stays cleared.
                Boolean value = Boolean.FALSE;
                flagState.setValue(value);
                next.invoke();
                return UnitValue.instance;
            }
            default: {
                Boolean value = Boolean.FALSE;
                flagState.setValue(value);
                next.invoke();
                return UnitValue.instance;
            }
        }
    }
}
