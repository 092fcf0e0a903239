// Stand-in names: the UI toolkit stand-in under the names ComposeErrors' composables call (node setters, layouts, alignments, shapes, colours, text, states, effects, sheets, pager, card, outlined button, pointer input, composition locals).
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.MeasurePolicy
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.recordText
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ClickElement
import androidx.compose.ui.graphics.Painter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/** Kotlin's Function0 and Function1 as the composables' callbacks; a one-argument one is its own interface, so that a merged
 *  action class that also takes no argument (NoOpAction) passes a cast to it (a cast to a function type checks one arity). */
typealias Action0 = () -> Any?
fun interface Action1 { operator fun invoke(value: Any?): Any? }
/** A compiled suspend lambda: (receiver, continuation) -> result. */
typealias SuspendBlock = Function2<Any?, Any?, Any?>
typealias StateBox = androidx.compose.runtime.MutableState<Any?>
typealias ColorSchemeRef = AppColors
typealias LifecycleOwnerRef = androidx.lifecycle.LifecycleOwner
typealias LifecycleRef = androidx.lifecycle.Lifecycle

/** The restart lambda a restart scope keeps: handed to updateScope. */
@Suppress("UNCHECKED_CAST")
var ScopeUpdateScope.block: Any?
    get() = null
    set(value) { updateScope { c, changed -> (value as (Any?, Any?) -> Any?)(c, changed) } }

/** Arrangement.spacedBy(space) horizontally (the stand-in lays nothing out) and the column's top arrangement. */
class HorizontalArrangement(@JvmField val space: Int) : Arrangement.Horizontal
class VerticalArrangement : Arrangement.Vertical

object ComposeNodes {
    @JvmStatic fun set(composer: st0, setter: Any?, value: Any?) = NodeUpdater.update(composer, setter, value)
    /** OutlinedButton with a (row scope, composer, changed) content. */
    @JvmStatic fun outlinedButton(onClick: Action0, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
                                  content: Function3<Any?, Any?, Any?, Any?>, composer: st0, changed: Int, defaults: Int) =
        IconButtonComposable.button(onClick, modifier, true, shape, colors, elevation, border, content, composer, changed, defaults)
    /** Card with a (column scope, composer, changed) content. */
    @JvmStatic fun card(modifier: Modifier?, shape: Any?, colors: Any?, elevation: Any?, border: Any?, content: Function3<Any?, Any?, Any?, Any?>,
                        composer: st0, changed: Int, defaults: Int) = oo6.c(modifier, shape, colors, elevation, border, content, composer, changed, defaults)
}
object ComposeUtil {
    @JvmStatic fun updateKeyHash(hash: Int, composer: st0, value: Int, setter: Any?) = CompositeKeyHashes.update(hash, composer, value, setter)
    @JvmStatic fun groupString(composer: st0, key: Int, id: Int, composer2: st0, isNode: Boolean): String =
        ComposeSlotReuse.stringResourceInGroup(composer, key, id, composer2, isNode)
    @JvmStatic fun concat(vararg parts: Any?): String = parts.joinToString("")
}
fun NodeKeys.createScopeHolder(scope: kotlinx.coroutines.CoroutineScope, composer: st0): ScopeHolder = ComposeUtils.rememberScopeHolder(scope, composer)
fun NodeKeys.messageWith(value: Any?, message: String): String = message + value

fun st0.getDefaultsInvalid() = defaultsInvalid

val Alignments.TOP_START: Alignment get() = Alignment.TopStart
val Alignments.TOP_END: Alignment get() = Alignment.TopEnd
val Alignments.CENTER: Alignment get() = Alignment.Center
val Alignments.CENTER_START: Alignment get() = Alignment.CenterStart
val Alignments.CENTER_END: Alignment get() = Alignment.CenterEnd
val Alignments.BOTTOM_CENTER: Alignment get() = Alignment.BottomCenter
val Alignments.START: Alignment.Horizontal get() = Alignment.Start
val Alignments.CENTER_HORIZONTALLY: Alignment.Horizontal get() = Alignment.CenterHorizontally
val Alignments.CENTER_VERTICALLY: Alignment.Vertical get() = Alignment.CenterVertically

fun BoxLayouts.policy(alignment: Any?, propagateMinConstraints: Boolean) = measurePolicy(alignment, propagateMinConstraints)
object Columns { @JvmStatic fun policy(arrangement: Any?, alignment: Any?, composer: st0, changed: Int) = MeasurePolicy("Column", arrangement, alignment) }
object Rows { @JvmStatic fun policy(arrangement: Any?, alignment: Any?, composer: st0, changed: Int) = MeasurePolicy("Row", arrangement, alignment) }
object Layouts {
    /** BoxWithConstraints: a box whose (scope, composer, changed) content is composed in it. */
    @JvmStatic fun boxWithConstraints(modifier: Modifier?, minWidth: Float, minHeight: Float, content: Function3<Any?, Any?, Any?, Any?>, composer: st0, changed: Int) {
        // minWidth and minHeight are dropped and the content gets a plain box scope with no
        // constraints, unlike BoxWithConstraints.
        composer.emit("Box", { this.modifier = modifier ?: Modifier }) { content(BoxScopeInstance, composer, 0) }
    }
}
/**
 * Returns the modifier unchanged, unlike Compose's matchParentSize, which sizes the child to its
 * box.
 */
object ParentSize { @JvmStatic fun matchParent(modifier: Modifier): Modifier = modifier }
object Clipping { @JvmStatic fun clip(modifier: Modifier, shape: androidx.compose.ui.graphics.Shape): Modifier = modifier.then(androidx.compose.ui.ModifierElement("clip", shape)) }
val Shapes.Companion.CIRCLE get() = androidx.compose.foundation.shape.CircleShape
fun Shapes.Companion.rounded(radius: Float) = RoundedCornerShape(Dp(radius))
/** Top corners rounded; the mask leaves the bottom ones square. */
fun Shapes.Companion.roundedTop(topStart: Float, topEnd: Float, bottomEnd: Float, mask: Int) = RoundedCornerShape(topStart, topEnd, bottomEnd, 0f)
val UiSupport.RECTANGLE get() = RectangleShape

/** Pointer input: a tap on the node runs the gesture block, which reads it as one press. */
object PointerInputs {
    /**
     * key is ignored and block runs on every tap with a null continuation, unlike Compose, which
     * starts it once as a coroutine and restarts it when key changes.
     */
    @JvmStatic fun pointerInput(modifier: Modifier, key: Any?, block: SuspendBlock): Modifier =
        modifier.then(ClickElement({ block(TapPress, null) }))
}
/** The gesture scope a tap hands to a pointer-input block. */
object TapPress

val ColorValues.BLACK: Long get() = 0xFF000000
val ColorValues.WHITE: Long get() = 0xFFFFFFFF
val ColorValues.ACCENT: Long get() = ColorPrimary.accent
fun ColorValues.withAlpha(color: Long, alpha: Float): Long = ((alpha * 255).toLong() shl 24) or (color and 0xFFFFFF)
val Palette.WHITE: Long get() = 0xFFFFFFFF
val Palette.GRAY: Long get() = 0xFF98A2B3
val Palette.RED: Long get() = 0xFFF04438
val Palette.SELECTED: Long get() = 0xFF7F56D9
val Palette.SLOT_BG: Long get() = 0xFF344054
val Palette.EMPTY_SLOT: Long get() = 0xFF1D2939

val FontWeights.MEDIUM get() = FontWeight.Medium
val FontWeights.BOLD get() = FontWeight.Bold
val FontWeights.REGULAR get() = FontWeight.Normal
val TextStyleLocals.LOCAL get() = local
val ColorSchemeLocals.LOCAL get() = local
val AppTypography.button: TextStyle get() = label
val AppTypography.body: TextStyle get() = bodyStyle
val AppColors.surface: Long get() = 0xFF0C111D
/**
 * Only the text and modifier are kept; colour, weight and style are dropped, unlike Compose's
 * Text.
 */
fun Texts.text(text: Any?, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: Any?, fontWeight: Any?, letterSpacing: Any?,
               textAlign: Any?, lineHeight: Any?, overflow: Any?, softWrap: Any?, maxLines: Any?, minLines: Any?, style: Any?,
               composer: st0, changed: Int, changed1: Int, default: Int) = recordText(text.toString(), modifier ?: Modifier)
fun Spacers.space(size: Int, changed: Int, composer: st0) = SpacerHelpers.verticalSpace(size, changed, composer)
fun AsyncImages.image(model: Any?, modifier: Modifier?, contentScale: Any?, description: String?, composer: st0, changed: Int, changed1: Int, default: Int) =
    androidx.compose.foundation.recordImage("AsyncImage", null, description ?: model?.toString(), modifier ?: Modifier)
object ImageFits { @JvmField val DEFAULT = ContentScale.Crop }
object ImageScales { @JvmField val FILL = ContentScale.FillBounds }

object States {
    @JvmStatic fun mutableStateOf(value: Any?, policy: Any?): StateBox = androidx.compose.runtime.mutableStateOf(value, policy)
    @JvmStatic fun rememberUpdated(value: Any?, composer: st0): StateBox {
        var state = composer.rememberedValue()
        if (state === ComposerConstants.EMPTY) { state = mutableStateOf(value, null); composer.updateRememberedValue(state) }
        return (state as StateBox).also { it.value = value }
    }
}
object StatePolicies { @JvmField val STRUCTURAL: Any? = null }

/** Effects: launched (one key or several), disposable, the composition's context, and a blocking run. */
fun Effects.launched(composer: st0, block: SuspendBlock, key: Any?) = launchedEffect(composer, block, key)
fun Effects.launchedKeys(keys: Array<Any?>, block: SuspendBlock, composer: st0) =
    androidx.compose.runtime.LaunchedEffect(*keys) { block(this, null) }
@Suppress("UNCHECKED_CAST")
fun Effects.disposable(key1: Any?, key2: Any?, effect: Action1, composer: st0) =
    androidx.compose.runtime.DisposableEffect(key1, key2) { effect(this) as androidx.compose.runtime.DisposableEffectResult }
fun Effects.emptyContext(composer: st0): kotlinx.coroutines.CoroutineScope = compositionScope(composer)

/** The modal bottom sheet and its state; rememberSaveable scroll; the pager state; window insets; the sheet's defaults. */
object Sheets {
    // flags and mask are ignored, unlike Material 3, whose sheet state honours them.
    @JvmStatic fun rememberState(flags: Int, mask: Int, composer: st0): L.V1_2 {
        var state = composer.rememberedValue()
        if (state === ComposerConstants.EMPTY) { state = L.V1_2(); composer.updateRememberedValue(state) }
        return state as L.V1_2
    }
    // onDismiss is never called and body is composed at once, unlike Material 3's
    // ModalBottomSheet, which calls it on a scrim tap or a swipe down.
    @JvmStatic fun modalSheet(onDismiss: Action0, insets: Any?, state: Any?, maxWidth: Float, shape: Any?, container: Long, content: Long, scrim: Long,
                              dragHandle: Any?, windowInsets: Any?, properties: Any?, body: Function3<Any?, Any?, Any?, Any?>, composer: st0, changed: Int, defaults: Int) {
        composer.emit("Sheet", {}) { body(androidx.compose.foundation.layout.ColumnScopeInstance, composer, 0) }
    }
}
object SheetDefaults { @JvmField val NO_HANDLE: Any? = null }
object Scrolls { @JvmStatic fun remember(composer: st0) = tt5.B(composer) }
object Pagers {
    @JvmStatic fun remember(initialPage: Int, pageCount: Action0, composer: st0, changed: Int, defaults: Int): PagerState =
        PagerStates.rememberPagerState(initialPage, pageCount, composer, changed, defaults)
}
object Defaults {
    /**
     * Gives null, unlike Material 3's BottomSheetDefaults.windowInsets, which returns the window's
     * insets.
     */
    @JvmStatic fun windowInsets(): Any? = null
    /**
     * Returns the container colour itself, not a CardColors.
     */
    @JvmStatic fun cardColors(container: Long, composer: st0, changed: Int): Any = container
}
/** LocalViewModelStoreOwner and Koin's current scope (the app's dependency scope). */
object OwnerLocals {
    @JvmField val LOCAL = staticCompositionLocalOf<androidx.lifecycle.ViewModelStoreOwner?> { null }
    @JvmStatic fun current(composer: st0): androidx.lifecycle.ViewModelStoreOwner? = composer.consume(LOCAL)
}
object ScopeLocals {
    @JvmStatic fun current(composer: st0): Scope =
        (composer.consume(androidx.compose.ui.platform.LocalContext).applicationContext as com.calvoza.telrevel.TelreVelApp).scope
}
object LifecycleLocals { @JvmField val LOCAL_OWNER = androidx.compose.ui.platform.LocalLifecycleOwner }
object BackDispatcherLocals {
    @JvmField val LOCAL = staticCompositionLocalOf<BackDispatcherOwner?> { null }
    @JvmStatic fun current(composer: st0): BackDispatcherOwner? = composer.consume(LOCAL)
}
