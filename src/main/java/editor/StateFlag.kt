/*
 * The flag write that StateResetAction's kinds 13 and 14 go through: the state takes the value.
 */
package editor

import androidx.compose.runtime.MutableState

internal fun setFlag(state: MutableState<Any?>, value: Boolean) {
    state.value = value
}
