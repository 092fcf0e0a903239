/*
 * Holds a mutable state seeded with SystemTimeSource.initial and exposes that same state as the
 * SharedStateFlow timeSource.
 */
package unnamed;

import android.content.Context;

public final class ClockHolder {
    public final MutableStateHolder mutableState = StateFactory.create(SystemTimeSource.initial);
    public final SharedStateFlow timeSource = new SharedStateFlow(mutableState);

    public ClockHolder(Context context) {
    }
}
