// Stand-in names: the UI toolkit stand-in under the names the wardrobe's section pieces call (SectionComposableLambda: gaps, colours, gradient, card, filled button).
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Gradient
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

val ContentScales.fillBounds: ContentScale get() = ContentScale.FillBounds
val LayoutValues.columnArrangement: androidx.compose.foundation.layout.Arrangement.Vertical get() = androidx.compose.foundation.layout.Arrangement.Top
fun LayoutValues.color(argb: Long): Color = Color(argb)
val FontWeights.regular get() = androidx.compose.ui.text.font.FontWeight.Normal
val ColorHolder.light: Color get() = Color(0xFFFFFFFF)
/** A colour boxed as the compiled code boxes it: the colour itself. */
operator fun ColorHolder.invoke(color: Color): Color = color
fun ListBuilders.of(items: Array<*>): List<Any?> = items.toList()
fun PaddingValues(horizontal: Dp): PaddingValues = PaddingValues(horizontal, Dp(0f))
fun Borders.border(modifier: androidx.compose.ui.Modifier, width: Float, color: Color, shape: androidx.compose.ui.graphics.Shape) =
    Borders.border(modifier, width, color.value, shape)

object Gaps { @JvmStatic fun vertical(height: Int, changed: Int, composer: st0) = SpacerHelpers.verticalSpace(height, changed, composer) }
object RecomposeFlags { @JvmStatic fun updateChangedFlags(flags: Int): Int = ChangedFlags.update(flags) }
object Offsets { @JvmStatic fun offset(x: Float, y: Float): Pair<Float, Float> = x to y }
@Suppress("UNCHECKED_CAST")
fun LinearGradientBrush(colors: List<Any?>, stops: List<Float>?, start: Any?, end: Any?): Brush = Gradient(colors as List<Color>)
object CardStyles { @JvmStatic fun colors(container: Any?, composer: st0, changed: Int): Any? = container }

/** A card: its content (composer, changed) in a column. */
fun NodeUpdater.card(modifier: androidx.compose.ui.Modifier?, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
                     content: Function2<Any?, Any?, Any?>, composer: st0, changed: Int, default: Int) =
    composer.emit("Card", { this.modifier = modifier ?: androidx.compose.ui.Modifier }) { content(composer, 0) }

/** A filled button: its content; a tap runs [onClick]. */
object FilledButtons {
    @JvmStatic fun button(onClick: Function0<*>, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, shape: Any?, padding: Any?,
                          elevation: Float, content: Function2<Any?, Any?, Any?>, composer: st0, changed: Int, default: Int) =
        composer.emit("Button", { this.onClick = if (enabled) ({ onClick() }) else null; this.modifier = modifier ?: androidx.compose.ui.Modifier }) {
            content(composer, 0)
        }
}

// The costume detail sheet's (CostumeDetailContent) colour names.
val Color.Companion.c: Color get() = Color.White
val wo0.d: Color get() = Color(wo0.b)
operator fun Dp.plus(other: Dp): Dp = Dp(value + other.value)
