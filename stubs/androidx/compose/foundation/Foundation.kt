// Stand-in for Compose foundation: Image, background, border, click, long click and selection modifiers, scroll state (recorded, not drawn).
package androidx.compose.foundation

import androidx.compose.foundation.layout.layoutNode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ClickElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierElement
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Painter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

/** Records an image node: its drawable resource and content description. */
fun recordImage(kind: String, painter: Painter?, contentDescription: String?, modifier: Modifier) {
    currentComposer.emit(kind, { image = painter?.resource ?: 0; description = contentDescription; this.modifier = modifier })
}

/**
 * Compose's Image draws the painter with the given alignment, scale, alpha and colour filter; here
 * those four are dropped.
 */
fun Image(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, alignment: Alignment = Alignment.Center,
          contentScale: ContentScale = ContentScale.Fit, alpha: Float = 1f, colorFilter: ColorFilter? = null) =
    recordImage("Image", painter, contentDescription, modifier)

class BackgroundElement(vararg values: Any?) : ModifierElement("background", *values)
class BorderModifierNodeElement(vararg values: Any?) : ModifierElement("border", *values)
class BorderStroke(val width: Dp, val color: Color)

fun Modifier.background(color: Color, shape: Shape = RectangleShape): Modifier = then(BackgroundElement(color.value, shape))
/**
 * The alpha argument is ignored, where Compose applies it to the brush.
 */
fun Modifier.background(brush: Brush, shape: Shape = RectangleShape, alpha: Float = 1f): Modifier = then(BackgroundElement(brush, shape))
fun Modifier.border(width: Dp, color: Color, shape: Shape = RectangleShape): Modifier = then(BorderModifierNodeElement(width.value, color.value, shape))
fun Modifier.border(border: BorderStroke, shape: Shape = RectangleShape): Modifier = then(BorderModifierNodeElement(border, shape))
fun Modifier.clickable(enabled: Boolean = true, onClickLabel: String? = null, role: Any? = null, onClick: () -> Unit): Modifier =
    then(ClickElement(if (enabled) onClick else null))
fun Modifier.clickable(interactionSource: Any?, indication: Any?, enabled: Boolean = true, onClickLabel: String? = null, role: Any? = null,
                       onClick: () -> Unit): Modifier = then(ClickElement(if (enabled) onClick else null))

/** A click and a long click: the click is recorded like [clickable]'s, the long click beside it. */
fun Modifier.combinedClickable(enabled: Boolean = true, onLongClick: (() -> Unit)? = null, onClick: () -> Unit): Modifier =
    then(ClickElement(if (enabled) onClick else null)).then(ModifierElement("longClickable", onLongClick))

class ScrollState(val initial: Int) { var value = initial }
fun rememberScrollState(initial: Int = 0): ScrollState = remember { ScrollState(initial) }
/**
 * The state is not tied to the modifier, so its value never moves, unlike Compose's scrolling.
 */
fun Modifier.verticalScroll(state: ScrollState, enabled: Boolean = true): Modifier = then(ModifierElement("verticalScroll"))
fun Modifier.horizontalScroll(state: ScrollState, enabled: Boolean = true): Modifier = then(ModifierElement("horizontalScroll"))

enum class MutatePriority { Default, UserInput, PreventUserInput }
