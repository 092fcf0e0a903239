/*
 * Two helpers under one name: the login screen's intent, and the coroutine result check that
 * rethrows a failed step's exception (Kotlin's Result.throwOnFailure).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calvoza.telrevel.screen.login.LoginActivity;

public final class ResultUtils {
    private ResultUtils() {
    }

    public static Intent loginIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
