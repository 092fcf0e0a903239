/*
 * Abstract base that pairs a RemoteService with a ComponentName; both are fixed at construction.
 */
package unnamed;

import android.content.ComponentName;

public abstract class ServiceBinding {
    public final ComponentName componentName;
    public final RemoteService service;

    public ServiceBinding(RemoteService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }
}
