/*
 * Click handler for settings entries, where kind picks the action. Kinds 0 and 2 open the premium
 * screen built by AppHelper.createIntent with different source tags. Kind 1 and the default open
 * the terms page, 3 opens AccountInfoActivity, 4 the login intent, and 5 to 7 rate, share or send
 * feedback. Kind 8 opens the system locale settings and 9 the FAQ page. Kinds 5 to 9 and the
 * default log an Analytics event after acting, kinds 0 to 4 log nothing, and every kind returns
 * Unit.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calvoza.telrevel.screen.account.AccountInfoActivity;
import com.calvoza.telrevel.screen.login.LoginActivity;
import com.calvoza.telrevel.screen.premium.PremiumActivity;

public final class SettingsClickAction implements ClickAction {
    public final int kind;
    public final Context context;

    public SettingsClickAction(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = PremiumActivity.requestCode;
                this.context.startActivity(AppHelper.createIntent(this.context, "max_limit_popup"));
                return UnitValue.INSTANCE;
            // Opens the same page as the default branch, but without the SETTING_CLICK_TERM event.
            case 1:
                Context context = this.context;
                context.getClass();
                BitmapSaveUtil.openUrl(context, "https://app.example/term-of-service");
                return UnitValue.INSTANCE;
            case 2:
                int i2 = PremiumActivity.requestCode;
                this.context.startActivity(AppHelper.createIntent(this.context, "setting_banner_premium"));
                return UnitValue.INSTANCE;
            case 3:
                int i3 = AccountInfoActivity.requestCode;
                Context context2 = this.context;
                context2.getClass();
                context2.startActivity(new Intent(context2, (Class<?>) AccountInfoActivity.class));
                return UnitValue.INSTANCE;
            case 4:
                int i4 = LoginActivity.requestCode;
                this.context.startActivity(ResultUtils.loginIntent(this.context));
                return UnitValue.INSTANCE;
            case 5:
                BitmapSaveUtil.rateApp(this.context);
                Analytics.logEvent("SETTING_CLICK_RATE");
                return UnitValue.INSTANCE;
            case 6:
                BitmapSaveUtil.shareApp(this.context);
                Analytics.logEvent("SETTING_CLICK_SHARE");
                return UnitValue.INSTANCE;
            case 7:
                BitmapSaveUtil.sendFeedback(this.context);
                Analytics.logEvent("SETTING_CLICK_FEEDBACK");
                return UnitValue.INSTANCE;
            case 8:
                Context context3 = this.context;
                context3.getClass();
                try {
                    // Any Throwable from startActivity is swallowed, for example when no activity
                    // handles the locale settings action, so the event below is still logged.
                    context3.startActivity(new Intent("android.settings.LOCALE_SETTINGS"));
                } catch (Throwable th) {
                }
                Analytics.logEvent("SETTING_CLICK_LANGUAGE");
                return UnitValue.INSTANCE;
            case 9:
                BitmapSaveUtil.openUrl(this.context, "https://app.example/faqs");
                Analytics.logEvent("SETTING_CLICK_FAQ");
                return UnitValue.INSTANCE;
            default:
                BitmapSaveUtil.openUrl(this.context, "https://app.example/term-of-service");
                Analytics.logEvent("SETTING_CLICK_TERM");
                return UnitValue.INSTANCE;
        }
    }
}
