/*
 * Writes a fixed value, mostly false, true or null, into a shared MutableState chosen by kind. A
 * few kinds also log or go through setFlag. The state is untyped, so its readers must expect
 * whatever type a given kind writes.
 */
package editor

import androidx.compose.runtime.MutableState
import common.Analytics
import app.telrevel.ui.FilterResult

internal class StateResetAction(val state: MutableState<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> state.value = false

            1 -> state.value = null

            2 -> state.value = null

            3 -> state.value = false

            // Writes a Pair of false and null, so readers must handle a Pair here.
            4 -> state.value = Pair(false, null)

            5 -> state.value = false

            6 -> state.value = false

            7 -> state.value = null

            8 -> state.value = false

            9 -> state.value = null

            10 -> state.value = false

            // Writes a freshly built FilterResult rather than null.
            11 -> state.value = FilterResult()

            12 -> {
                state.value = true
                // The state is set before the event is logged.
                Analytics.logEvent("IMAGE_PICKER_CLICK_GUIDELINE")
            }

            // Kinds 13 and 14 go through setFlag instead of direct assignment.
            13 -> setFlag(state, true)

            14 -> setFlag(state, false)

            15 -> state.value = false

            16 -> state.value = null

            17 -> state.value = null

            18 -> state.value = true

            19 -> state.value = false

            20 -> state.value = false

            21 -> state.value = true

            22 -> state.value = false

            23 -> state.value = true

            24 -> {
                state.value = null
                // Logs only after clearing the state.
                unnamed.zh6.a.d("EditClotheBottomSheet onDismissRequest")
            }

            25 -> state.value = null

            26 -> state.value = null

            27 -> state.value = true

            28 -> state.value = false

            else -> state.value = false
        }
    }
}
