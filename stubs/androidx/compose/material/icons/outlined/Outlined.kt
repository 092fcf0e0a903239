// Stand-in for the outlined Material icons the screens use.
package androidx.compose.material.icons.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.ImageVector

val Icons.Outlined.Close get() = ImageVector("Close")
val Icons.Outlined.Star get() = ImageVector("Star")
