// Stand-in for the filled Material icons the screens use.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.ImageVector

val Icons.Filled.Add get() = ImageVector("Add")
val Icons.Filled.Close get() = ImageVector("Close")
val Icons.Filled.KeyboardArrowLeft get() = ImageVector("KeyboardArrowLeft")
val Icons.Filled.KeyboardArrowRight get() = ImageVector("KeyboardArrowRight")
