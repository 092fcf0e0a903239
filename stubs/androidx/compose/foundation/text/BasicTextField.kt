// Stand-in for Compose foundation's text field: records a field node whose value the host's `type` extends.
package androidx.compose.foundation.text

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

fun BasicTextField(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true,
                   readOnly: Boolean = false, singleLine: Boolean = false) {
    currentComposer.emit("TextField", { text = value; this.onValueChange = if (enabled && !readOnly) onValueChange else null; this.modifier = modifier })
}
