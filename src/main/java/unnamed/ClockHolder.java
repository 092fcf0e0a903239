/*
 * Holds a mutable state seeded with SystemTimeSource.initial and exposes that same state as the
 * SharedStateFlow timeSource.
 */
package unnamed;

import android.content.Context;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ClockHolder {
    public final MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(SystemTimeSource.initial);
    public final SharedStateFlow timeSource = new SharedStateFlow(mutableState);

    public ClockHolder(Context context) {
    }
}
