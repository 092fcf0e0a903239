// Stand-in for Material 3's clickable Surface (the review sheet's arrow buttons): a clickable container node.
package androidx.compose.material3

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

fun Surface(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Any? = null, color: Any? = Color.Unspecified,
            contentColor: Color = Color.Unspecified, tonalElevation: Any? = null, shadowElevation: Any? = null, border: Any? = null,
            interactionSource: Any? = null, content: () -> Unit) = clickableNode("Surface", onClick, modifier, enabled, content)
