// Stand-in for Compose UI draw modifiers (recorded, nothing is drawn).
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierElement
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

fun Modifier.rotate(degrees: Float): Modifier = then(ModifierElement("rotate", degrees))
fun Modifier.alpha(alpha: Float): Modifier = then(ModifierElement("alpha", alpha))
fun Modifier.clip(shape: Shape): Modifier = then(ModifierElement("clip", shape))
fun Modifier.clipToBounds(): Modifier = then(ModifierElement("clipToBounds"))
/**
 * Only the elevation is recorded; the shape and clip arguments are dropped.
 */
fun Modifier.shadow(elevation: Dp, shape: Shape? = null, clip: Boolean = false): Modifier = then(ModifierElement("shadow", elevation.value))
