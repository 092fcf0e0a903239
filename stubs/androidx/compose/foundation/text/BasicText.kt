// Stand-in for Compose foundation's BasicText: records a text node.
package androidx.compose.foundation.text

import androidx.compose.material3.recordText
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * Records the text only; style, overflow and maxLines are ignored, unlike Compose.
 */
fun BasicText(text: String, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default, onTextLayout: ((Any) -> Unit)? = null,
              overflow: Any? = null, softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1) = recordText(text, modifier)
