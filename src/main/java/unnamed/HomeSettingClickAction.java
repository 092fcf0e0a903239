/*
 * Wraps a callback as a click action that runs the callback and then logs the HOME_CLICK_SETTING
 * analytics event, returning the unit value.
 */
package unnamed;

public final class HomeSettingClickAction implements ClickAction {
    public final int kind;
    public final ClickCallback function0;

    public HomeSettingClickAction(ClickCallback function0, int kind) {
        this.kind = kind;
        this.function0 = function0;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object unit = UnitValue.INSTANCE;
        ClickCallback function0 = this.function0;
        // Both branches do the same thing, so every kind value gives the same result: the callback
        // runs before the event is logged.
        switch (i) {
            case 0:
                function0.invoke();
                Analytics.logEvent("HOME_CLICK_SETTING");
                break;
            default:
                function0.invoke();
                Analytics.logEvent("HOME_CLICK_SETTING");
                break;
        }
        return unit;
    }
}
