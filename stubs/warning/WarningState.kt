// Stand-in: Material3's snackbar host state (current = currentSnackbarData) under the picker warning's name.
package warning

import androidx.compose.runtime.mutableStateOf

class WarningState {
    val current = mutableStateOf<WarningData?>(null)
    fun show(message: String) { current.value = WarningData(this, message) }
}

class WarningData(private val host: WarningState, val message: String) {
    fun dismiss() { if (host.current.value === this) host.current.value = null }
}
