// Stand-in names: the UI toolkit stand-in under the names the clothe detail sheet (ClotheDetailContent) calls.
package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Painter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle

typealias Callback0 = ClickAction
typealias Callback1 = ClickAction2
typealias Callback2 = (Any?, Any?) -> Any?
typealias UiModifier = Modifier
typealias TypographySet = AppTypography
typealias Materializer = ModifierMaterializer
typealias ComposeHelpers = NodeKeys
typealias ResourceStrings = StringResources
typealias TextViews = TextComposables

val NodeSetters.factory get() = nodeFactory
val Alignments.center: Alignment get() = Alignment.Center
val Alignments.bottomCenter: Alignment get() = Alignment.BottomCenter
val Alignments.centerHorizontal: Alignment.Horizontal get() = Alignment.CenterHorizontally
val Alignments.startHorizontal: Alignment.Horizontal get() = Alignment.Start
val Alignments.centerVertical: Alignment.Vertical get() = Alignment.CenterVertically
val Arrangements.columnDefault: Any get() = androidx.compose.foundation.layout.Arrangement.Top
val Arrangements.rowDefault: Any get() = androidx.compose.foundation.layout.Arrangement.Start
val TypographyLocal.localTypography get() = local
val AppTypography.heading: TextStyle get() = title
/** Java's unboxing of a Float. */
fun Float.floatValue(): Float = this

/** The sheet's colours (ARGB). */
object Palette { const val handle = 0xFFD0D5DD; const val textPrimary = 0xFF101828; const val background = 0xFFFFFFFF }
object ColorValues { @JvmField val unspecified: Long = androidx.compose.ui.graphics.Color.Unspecified.value }
object ModifierRoot { @JvmField val instance: Modifier = Modifier }
object EmptyStringSet { @JvmField val instance: Set<String> = emptySet() }
object SetFactory { @JvmStatic fun <T> setOf(value: T): Set<T> = kotlin.collections.setOf(value) }
object EqualityPolicies { @JvmField val structural: Any? = null }
object StateFactory {
    @JvmStatic fun <T> create(value: T, policy: Any?) = mutableStateOf(value, policy)
    /** The layout node's default density (1, font scale 1). */
    @JvmStatic fun createDefault() = SizeValue(1f, 1f)
}
object BasicShapes { @JvmField val rectangle = RectangleShape }
object ContentScales { @JvmField val crop = ContentScale.Crop }
object CornerShapes {
    @JvmStatic fun rounded(radius: Float) = RoundedCornerShape(radius, radius, radius, radius)
    /** Top corners [topStart]/[topEnd]; the mask leaves the bottom ones square. */
    @JvmStatic fun roundedCorners(topStart: Float, topEnd: Float, bottomEnd: Float, mask: Int) = RoundedCornerShape(topStart, topEnd, bottomEnd, 0f)
}
/**
 * Always weight 1 with fill, unlike Compose's weight, which takes the weight as an argument.
 */
object ColumnArea { @JvmStatic fun weight(modifier: Modifier): Modifier = modifier.then(LayoutWeightElement(1f, true)) }
object ColumnPolicies { @JvmStatic fun column(arrangement: Any?, alignment: Any?, composer: st0, changed: Int) = ColumnLayout.measurePolicy(arrangement, alignment, composer, changed) }
fun RowPolicies.row(arrangement: Any?, alignment: Any?, composer: st0, changed: Int) = measurePolicy(arrangement, alignment, composer, changed)
object Boxes {
    @JvmStatic fun measurePolicy(alignment: Any?, propagateMinConstraints: Boolean) = BoxPolicies.measurePolicy(alignment, propagateMinConstraints)
    @JvmStatic fun box(modifier: Modifier?, composer: st0, changed: Int) = kb0.a(modifier, composer, changed)
}
object Painters { @JvmStatic fun load(id: Int, composer: st0): Painter = Painter(id) }
object UiHelpers {
    /**
     * Returns the number widened to Long, not Compose's packed TextUnit, so it carries no sp unit.
     */
    @JvmStatic fun sp(value: Int): Long = value.toLong()
    @JvmStatic fun image(painter: Painter?, description: String?, modifier: Modifier?, alignment: Any?, contentScale: Any?, alpha: Float,
                         composer: st0, changed: Int, default: Int) = UiElements.image(painter, description, modifier, alignment, contentScale, alpha, composer, changed, default)
}
object AsyncImages {
    @JvmStatic fun asyncImage(model: Any?, description: String?, modifier: Modifier?, contentScale: Any?, composer: st0, changed: Int, default: Int) =
        ev3.b(model, description, modifier, contentScale, composer, changed, default)
}
object IconViews {
    @JvmStatic fun icon(painter: Painter?, description: String?, modifier: Modifier?, tint: Any?, composer: st0, changed: Int, default: Int) =
        ww2.a(painter, description, modifier, tint, composer, changed, default)
}
object IconButtons {
    /**
     * enabled is ignored (true is passed on), so a disabled button still takes taps, unlike
     * Material 3.
     */
    @JvmStatic fun iconButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, content: Function2<Any?, Any?, Any?>,
                              composer: st0, changed: Int, default: Int) = cr2.c(onClick, modifier, true, colors, content, composer, changed, default)
}
object OutlinedButtons {
    /**
     * As with iconButton, enabled is ignored, and shape, border and interaction are dropped.
     */
    @JvmStatic fun outlinedIconButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?,
                                      interaction: Any?, content: Function2<Any?, Any?, Any?>, composer: st0, changed: Int, default: Int) =
        cr2.c(onClick, modifier, true, colors, content, composer, changed, default)
}

// The item tile (ContentBoxComposable).
val Alignments.bottomEnd: Alignment get() = Alignment.BottomEnd
val ColorPrimary.outline: Long get() = 0xFF7F56D9
val ColorHolder.dark get() = androidx.compose.ui.graphics.Color(0xFF000000)
val ColorHolder.container get() = androidx.compose.ui.graphics.Color(0xFFFFFFFF)
object ComposableSlot {
    @JvmStatic fun AsyncImage(model: Any?, description: String?, modifier: Modifier?, contentScale: Any?, composer: st0, changed: Int, default: Int) =
        ev3.b(model, description, modifier, contentScale, composer, changed, default)
}
object Borders {
    @JvmStatic fun border(modifier: Modifier, width: Float, color: Long, shape: androidx.compose.ui.graphics.Shape): Modifier =
        modifier.then(androidx.compose.foundation.BorderModifierNodeElement(width, color, shape))
}
object ActionButtons {
    /**
     * Also drops shape, colours, elevation and border; only onClick, modifier and content reach
     * the button.
     */
    @JvmStatic fun button(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, containerColor: Any?, contentColor: Long,
                          elevation: Float, border: Any?, interaction: Any?, content: Function2<Any?, Any?, Any?>, composer: st0, changed: Int,
                          defaults: Int) = cr2.c(onClick, modifier, true, null, content, composer, changed, defaults)
}
