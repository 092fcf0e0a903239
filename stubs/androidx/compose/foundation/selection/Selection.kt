// Stand-in for Compose foundation's selectable modifier: records the selection state and the handler.
package androidx.compose.foundation.selection

import androidx.compose.ui.ClickElement
import androidx.compose.ui.Modifier

fun Modifier.selectable(selected: Boolean, interactionSource: Any?, indication: Any?, enabled: Boolean = true, role: Any? = null,
                        onClick: () -> Unit): Modifier = then(ClickElement(if (enabled) onClick else null, selected))
fun Modifier.selectable(selected: Boolean, enabled: Boolean = true, role: Any? = null, onClick: () -> Unit): Modifier =
    then(ClickElement(if (enabled) onClick else null, selected))
