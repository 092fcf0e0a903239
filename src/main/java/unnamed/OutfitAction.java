/*
 * Wraps an outfit and a one-argument callback as a no-argument action: invoke passes the stored
 * outfit to the callback and returns UnitResult.INSTANCE, the same in both branches.
 */
package unnamed;

import com.calvoza.telrevel.data.model.Outfit;

public final class OutfitAction implements ClickAction {

    public final int caseId;
    public final ClickAction2 callback;
    public final Outfit outfit;

    public OutfitAction(ClickAction2 callback, Outfit outfit, int caseId) {
        this.caseId = caseId;
        this.callback = callback;
        this.outfit = outfit;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                callback.invoke(outfit);
                break;
            default:
                callback.invoke(outfit);
                break;
        }
        return UnitResult.INSTANCE;
    }
}
