// Stand-in names: the UI toolkit stand-in under the names ContentLambda calls (composer, node setters, policies, alignments, text, colours, gradient, remote image, surface, embedded view, animated visibility).
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.MeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Painter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle

typealias ThreeArgLambda = ComposableFunction3
typealias OneArgAction = (Any?) -> Any?

fun Composer.canSkip(): Boolean = canSkip
val NodeSetters.CONSTRUCTOR get() = nodeFactory
val NodeSetters.SET_MEASURE_POLICY get() = setMeasurePolicy
val NodeSetters.SET_LOCALS get() = setLocals
val NodeSetters.SET_KEY_HASH get() = setKeyHash
val NodeSetters.SET_MODIFIER get() = setModifier
object ComposeOps {
    @JvmStatic fun setValue(composer: st0, setter: Any?, value: Any?) = NodeUpdater.update(composer, setter, value)
    /** A clickable surface with [content] (composer, changed). */
    @JvmStatic fun clickableSurface(onClick: NoArgAction, modifier: Modifier?, enabled: Boolean, shape: Any?, color: Any?, contentColor: Any?,
                                    border: Any?, content: Any?, composer: st0, changed: Int, defaults: Int) =
        composer.emit("Surface", { this.onClick = { onClick() }; this.modifier = modifier ?: Modifier }) {
            // Only onClick and modifier reach the emitted node, and the content runs with a
            // changed mask of 0. The enabled, shape, color, contentColor and border arguments are
            // ignored, whereas Material's clickable Surface applies each of them.
            @Suppress("UNCHECKED_CAST") (content as (Any?, Any?) -> Any?)(composer, 0)
        }
}
fun SharedHelpers.applyKeyHash(hash: Int, composer: st0, value: Int, setter: Any?) = CompositeKeyHashes.update(hash, composer, value, setter)
object UiFactory {
    @JvmField val TOP_ARRANGEMENT: Arrangement.Vertical = Arrangement.Top
    @JvmField val START_ARRANGEMENT: Arrangement.Horizontal = Arrangement.Start
    @JvmStatic fun colorOf(argb: Int) = Color(argb.toLong() and 0xFFFFFFFFL)
    @JvmStatic fun border(color: Color, width: Float) = androidx.compose.foundation.BorderStroke(androidx.compose.ui.unit.Dp(width), color)
}
val Alignments.COLUMN_ALIGN: Alignment.Horizontal get() = Alignment.Start
val Alignments.ICON_ROW_ALIGN: Alignment.Vertical get() = Alignment.CenterVertically
val Alignments.CONTENT_ALIGN: Alignment get() = Alignment.TopStart
val Alignments.GRADIENT_ALIGN: Alignment get() = Alignment.BottomCenter
val Alignments.THUMB_ROW_ALIGN: Alignment.Vertical get() = Alignment.Bottom
val Alignments.MENU_ALIGN: Alignment get() = Alignment.TopEnd
val Alignments.OVERLAY_ALIGN: Alignment get() = Alignment.BottomCenter
/** A spaced arrangement (space, horizontal, its alignment). */
class SpacedArrangement(space: Float, horizontal: Boolean, alignment: Any?) : Arrangement.Horizontal by Arrangement.spacedBy(androidx.compose.ui.unit.Dp(space))
class AlignLambda(kind: Int, mask: Int)

object TextResources { @JvmStatic fun string(id: Int, composer: st0) = StringResources.stringResource(id, composer) }
object ThemeLocals { @JvmField val TYPOGRAPHY = TypographyLocal.local }
val TextStyles.itemTitleStyle: TextStyle get() = titleStyle
val TextStyles.itemSubtitleStyle: TextStyle get() = subtitleStyle
val AppColors.Companion.PRIMARY_TEXT get() = 0xFF101828
val AppColors.Companion.SECONDARY_TEXT get() = 0xFF475467
object Weight { @JvmField val TITLE_WEIGHT = FontWeight.SemiBold; @JvmField val BODY_WEIGHT = FontWeight.Normal }
object Policies { @JvmField val DEFAULT_POLICY: Any? = null }
fun StateFactory.mutableState(value: Any?, policy: Any?) = mutableStateOf(value, policy)

/** Compose's Color under the card's name: ColorHolder(argb), the gradient's two colours. */
@Suppress("FunctionName") fun ColorHolder(argb: Long) = Color(argb)
val ColorHolder.FADE_START get() = 0x00000000L
val ColorHolder.SHADE get() = 0xFF000000L
fun ColorHolder.withAlpha(argb: Long, alpha: Float): Long = ((alpha * 255).toLong() shl 24) or (argb and 0xFFFFFFL)
object Lists { @JvmStatic fun <T> of(vararg values: T): List<T> = values.toList() }
fun Offsets.pack(x: Float, y: Float) = offset(x, y)
/** A linear gradient over the holders' colours. */
@Suppress("FunctionName") fun GradientBrush(colors: List<Any?>, stops: List<Float>?, start: Any?, end: Any?): Brush =
    LinearGradientBrush(colors, stops, start, end)
object ScaleModes { @JvmField val COVER = ContentScale.Crop }
object RemoteImage {
    @JvmStatic fun show(model: Any?, description: String?, modifier: Modifier?, contentScale: Any?, composer: st0, changed: Int, defaults: Int) =
        ev3.b(model, description, modifier, contentScale, composer, changed, defaults)
}
object Strings { @JvmStatic fun concat(vararg parts: Any?): String = parts.joinToString("") }
fun Buttons.iconButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, content: Function2<Any?, Any?, Any?>,
                       composer: st0, changed: Int, defaults: Int) = IconButtons.iconButton(onClick, modifier, enabled, colors, content, composer, changed, defaults)
fun ListOps.first(items: List<Any?>) = items.first()
fun ListOps.getOrNull(index: Int, items: List<Any?>) = items.getOrNull(index)
/** Compose's AnimatedVisibility's enter and exit (fade). */
object Transitions {
    // The spec and mask are ignored, so enter always gives a bare fadeIn and exit a bare fadeOut.
    // Compose's AnimatedVisibility defaults to fadeIn plus expandIn on enter and fadeOut plus
    // shrinkOut on exit.
    @JvmStatic fun enter(spec: Any?, mask: Int) = androidx.compose.animation.fadeIn()
    @JvmStatic fun exit(spec: Any?, mask: Int) = androidx.compose.animation.fadeOut()
}
typealias ColumnContent = androidx.compose.foundation.layout.ColumnScope
typealias ItemScope = androidx.compose.foundation.lazy.LazyItemScope
fun ResourceImage.painter(id: Int, composer: st0): Painter = Painter(id)
/** BoxScope's align under its compiled name. */
fun androidx.compose.foundation.layout.BoxScope.a(modifier: Modifier?, alignment: Alignment): Modifier =
    with(this) { (modifier ?: Modifier).align(alignment) }
