/*
 * On lifecycle start, acts according to kind. Kind 0 launches an AppTaskCoroutine in the
 * TelreVelApp's appScope, and any other kind resumes the stored continuation with Unit. target must
 * be a TelreVelApp for kind 0 and a ResumableContinuation otherwise, or the cast fails.
 */
package unnamed;

import com.calvoza.telrevel.TelreVelApp;
import kotlinx.coroutines.CoroutineScope;

public final class LifecycleStartAction implements LifecycleListener {
    public final int kind;
    public final Object target;

    public LifecycleStartAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onStart(LifecycleHolder owner) {
        switch (this.kind) {
            case 0:
                // The null check on owner happens only in kind 0.
                owner.getClass();
                TelreVelApp app = (TelreVelApp) this.target;
                TelreVelApp instance = TelreVelApp.instance;
                CoroutineLauncher.launch((CoroutineScope) app.appScope.getValue(), null, null, new AppTaskCoroutine(app, null, 14), 3);
                return;
            default:
                ((ResumableContinuation) this.target).resumeWith(UnitValue.INSTANCE);
                return;
        }
    }
}
