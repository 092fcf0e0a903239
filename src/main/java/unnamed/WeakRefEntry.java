/*
 * Weak reference to a target together with a mutable count that starts at 0 and an enabled flag
 * set at construction.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakRefEntry {
    public int count;
    public boolean enabled;
    public final WeakReference targetRef;

    public WeakRefEntry(WeakReference weakReference, boolean z) {
        this.targetRef = weakReference;
        this.count = 0;
        this.enabled = z;
    }
}
