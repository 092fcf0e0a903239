// Stand-in names: the UI toolkit stand-in under the names ComposeContentLambda3 calls (scopes, the composition's coroutine scope and its remembered holder, a string join, alignments, text styles, palette local, icons, surface, buttons, remote image, spacers, window insets).
package unnamed

import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle

typealias ChipRowScope = androidx.compose.foundation.layout.RowScope
typealias ContainerScope = androidx.compose.foundation.layout.BoxScope
typealias ClickListener = androidx.compose.foundation.layout.ColumnScope
typealias LazyListComposable = SpacerHelpers
typealias TextStyleLocals = TypographyLocal
typealias TextStyles = AppTypography
typealias ImageScaling = ContentScale.Companion
typealias RoundShapes = CornerShapes
typealias EmptyBox = ComposableSlot
typealias ComposeSingletons = material.SurfaceComposables
typealias DismissibleSheet = L.V1_2

val AlignmentPreset.boxAlignment: Alignment get() = Alignment.TopStart
val AlignmentPreset.centeredColumn: Alignment.Horizontal get() = Alignment.CenterHorizontally
val AlignmentPreset.startColumn: Alignment.Horizontal get() = Alignment.Start
val AlignmentPreset.centeredRow: Alignment.Vertical get() = Alignment.CenterVertically
val AlignmentPreset.dismissAlignment: Alignment get() = Alignment.TopEnd
val AlignmentPreset.cornerAlignment: Alignment get() = Alignment.TopEnd
val ColorHolder.surfaceColor: Color get() = surface
val ColorHolder.imageTint: Color get() = unspecified
val ColorPrimary.iconColor: Long get() = closeIcon
val AppTypography.headlineStyle: TextStyle get() = titleMedium
val AppTypography.sheetTitleStyle: TextStyle get() = titleStyle
val Palette.textColor: Long get() = textPrimary
val CornerShapes.circle get() = androidx.compose.foundation.shape.CircleShape
val ImageScaling.crop get() = ContentScale.Crop

fun StringResources.load(id: Int, composer: st0): String = stringResource(id, composer)
fun material.SurfaceComposables.painter(id: Int, composer: st0) = PainterHelper.painter(id, composer)
fun ComposableSlot.remoteImage(model: Any?, description: String?, modifier: Modifier?, contentScale: Any?, composer: st0, changed: Int, default: Int) =
    AsyncImage(model, description, modifier, contentScale, composer, changed, default)

/** The composition local of the palette (the one static palette). */
object PaletteLocals { @JvmField val local = staticCompositionLocalOf<Any> { Palette } }
/** The window insets padding of the system bars: none under the host. */
object SystemBars { @JvmStatic fun padding(modifier: Modifier): Modifier = modifier }
/** A round button: a tap runs [onClick]; [content] is its (composer, changed) content. */
object ButtonComposable {
    @JvmStatic fun roundButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, color: Any?, contentColor: Long,
                               elevation: Float, border: Any?, interaction: Any?, content: Function2<Any?, Any?, Any?>, composer: st0, changed: Int, default: Int) =
        cr2.c(onClick, modifier, enabled, null, content, composer, changed, default)
}

/** The coroutine scope of the composition (rememberCoroutineScope's). */
fun compositionScope(composer: st0): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
/** The remembered holder of the composition's coroutine scope. */
class ScopeHolder(@JvmField val scope: CoroutineScope)
object ComposeUtils {
    @JvmStatic fun join(vararg parts: Any?): String = parts.joinToString("")
    @JvmStatic fun rememberScopeHolder(scope: CoroutineScope, composer: st0): ScopeHolder = ScopeHolder(scope).also { composer.updateRememberedValue(it) }
}
/** The sheet's surface in [color] holding [content]. */
fun material.SurfaceComposables.surface(modifier: Modifier?, shape: Any?, border: Any?, elevation: Any?, color: Any?, contentColor: Long, tonal: Long,
                                        shadow: Long, content: Any?, composer: st0, changed: Int, default: Int) =
    surface(modifier, shape, color, contentColor, 0f, 0f, border, content, composer, changed, default)
