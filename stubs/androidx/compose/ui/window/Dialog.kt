// Stand-in for Compose UI's Dialog: its content is recorded under a Dialog node of the same screen.
package androidx.compose.ui.window

import androidx.compose.foundation.layout.layoutNode
import androidx.compose.ui.Modifier

class DialogProperties(val dismissOnBackPress: Boolean = true, val dismissOnClickOutside: Boolean = true, val usePlatformDefaultWidth: Boolean = true,
                       val decorFitsSystemWindows: Boolean = true)

fun Dialog(onDismissRequest: () -> Unit, properties: DialogProperties = DialogProperties(), content: () -> Unit) =
    layoutNode("Dialog", Modifier, content)
