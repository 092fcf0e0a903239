// Stand-in names: the UI toolkit stand-in (stubs/androidx/compose) under the names the hand-lowered code in `unnamed` uses.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.MeasurePolicy
import androidx.compose.foundation.layout.SizeElement
import androidx.compose.material3.recordText
import androidx.compose.runtime.UiNode
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Painter
import androidx.compose.ui.text.TextStyle

typealias st0 = androidx.compose.runtime.Composer
typealias UiComposer = androidx.compose.runtime.Composer
typealias CompositionComposer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias Modifier = androidx.compose.ui.Modifier
typealias FontWeight = androidx.compose.ui.text.font.FontWeight
typealias FontStyle = androidx.compose.ui.text.font.FontStyle
typealias NoArgFunction = () -> Any?

/** A composable lambda as the hand-lowered classes implement it: (composer, changed) or (scope, composer, changed). */
interface ComposableFunction2 : (Any?, Any?) -> Any?
interface ComposableFunction3 : (Any?, Any?, Any?) -> Any?

val androidx.compose.ui.Modifier.Companion.empty: Modifier get() = this
object EmptyModifier { @JvmField val INSTANCE: Modifier = Modifier }
object BaseModifier { @JvmField val INSTANCE: Modifier = Modifier; @JvmField val instance: Modifier = Modifier }
val androidx.compose.ui.text.font.FontWeight.Companion.bold get() = FontWeight.Bold
val androidx.compose.ui.text.font.FontWeight.Companion.semiBold get() = FontWeight.SemiBold
object FontFamilyDefault { @JvmField val titleWeight = FontWeight.Medium; @JvmField val statusWeight = FontWeight.Normal }
object FontWeights { @JvmField val medium = FontWeight.Medium; @JvmField val semiBold = FontWeight.SemiBold; @JvmField val bold = FontWeight.Bold }

// Node setters: what the hand-lowered layout calls write onto the node being composed.
object NodeSetters {
    @JvmField val nodeFactory: () -> UiNode = { UiNode() }
    @JvmField val setMeasurePolicy: (UiNode, Any?) -> Unit = { node, policy ->
        node.measurePolicy = policy
        (policy as? MeasurePolicy)?.let { node.kind = it.kind }
    }
    /**
     * Ignores both the node and the locals map; in Compose the matching node setter stores the
     * composition-local map on the node, so nodes here carry no locals.
     */
    @JvmField val setCompositionLocals: (UiNode, Any?) -> Unit = { _, _ -> }
    @JvmField val setLocalMap = setCompositionLocals
    @JvmField val setLocals = setCompositionLocals
    /**
     * Ignores both arguments; in Compose the node setter records the compound key hash on the
     * node, so nodes here hold no key hash even though the key-hash helpers still call it.
     */
    @JvmField val setCompositeKeyHash: (UiNode, Any?) -> Unit = { _, _ -> }
    @JvmField val setKeyHash = setCompositeKeyHash
    @JvmField val setModifier: (UiNode, Any?) -> Unit = { node, modifier -> node.modifier = modifier as? Modifier ?: Modifier }
}
typealias UiNodeSetters = NodeSetters
typealias NodeOperations = NodeSetters
typealias ComposeNodeFactories = NodeSetters

/** Node updater: applies a setter to the node being composed. */
object NodeUpdater {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun update(composer: st0, setter: Any?, value: Any?) { (setter as (UiNode, Any?) -> Unit)(composer.currentNode, value) }
    @JvmStatic fun set(composer: st0, setter: Any?, value: Any?) = update(composer, setter, value)
}
typealias Updaters = NodeUpdater
typealias ComposeSetter = NodeUpdater

/** Key-hash helper: remembers the hash and applies the setter. */
object CompositeKeyHashes {
    @JvmStatic fun update(hash: Int, composer: st0, value: Int, setter: Any?) {
        composer.updateRememberedValue(value)
        NodeUpdater.update(composer, setter, value)
    }
}
typealias KeyHashUpdater = CompositeKeyHashes
typealias CompositionHelper = NodeKeys
object NodeKeys {
    @JvmStatic fun applyKeyHash(hash: Int, composer: st0, value: Int, setter: Any?) = CompositeKeyHashes.update(hash, composer, value, setter)
    @JvmStatic fun setKeyHash(hash: Int, composer: st0, value: Int, setter: Any?) = CompositeKeyHashes.update(hash, composer, value, setter)
    @JvmStatic fun updateKeyHash(hash: Int, composer: st0, value: Int, setter: Any?) = CompositeKeyHashes.update(hash, composer, value, setter)
    @JvmStatic fun updateCompoundKey(hash: Int, composer: st0, value: Int, setter: Any?) = CompositeKeyHashes.update(hash, composer, value, setter)
}

/** Modifier materializer: the chain as it is (nothing composed-in to expand). */
object ModifierMaterializer { @JvmStatic fun materialize(composer: st0, modifier: Modifier?): Modifier = modifier ?: Modifier }
typealias ComposedModifiers = ModifierMaterializer
typealias ComposeLayout = ModifierMaterializer

// Alignments, arrangements and measure policies.
object Alignments {
    @JvmField val rowVertical: Alignment.Vertical = Alignment.Top
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val rowAlignment: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val boxAlignment: Alignment = Alignment.Center
}
object Arrangements {
    @JvmField val rowHorizontal: Arrangement.Horizontal = Arrangement.Start
    @JvmField val rowArrangement: Arrangement.Horizontal = Arrangement.Start
}
object VerticalAlignment {
    @JvmField val spinnerRowAlignment: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val columnAlignment: Alignment.Horizontal = Alignment.Start
}
object AlignmentPreset {
    @JvmField val rowArrangement: Arrangement.Horizontal = Arrangement.Start
    @JvmField val columnArrangement: Arrangement.Vertical = Arrangement.Top
}
/**
 * Ignores propagateMinConstraints; Compose's box measure policy passes the minimum constraints on
 * to the children when it is true.
 */
object BoxPolicies { @JvmStatic fun measurePolicy(alignment: Any?, propagateMinConstraints: Boolean) = MeasurePolicy("Box", alignment) }
object DecorationMeasurePolicy { @JvmField val instance = MeasurePolicy("Row") }
object RowPolicies {
    @JvmStatic fun measurePolicy(arrangement: Any?, alignment: Any?, composer: st0, changed: Int) = MeasurePolicy("Row", arrangement, alignment)
    @JvmStatic fun rowMeasurePolicy(arrangement: Any?, alignment: Any?, composer: st0, changed: Int) = MeasurePolicy("Row", arrangement, alignment)
}
typealias LayoutMeasurer = RowPolicies
object ColumnLayout {
    @JvmStatic fun measurePolicy(arrangement: Any?, alignment: Any?, composer: st0, changed: Int) = MeasurePolicy("Column", arrangement, alignment)
}
object RowLayout {
    @JvmStatic fun measurePolicy(arrangement: Any?, alignment: Any?, composer: st0, changed: Int) = MeasurePolicy("Row", arrangement, alignment)
}
object UiDefaults {
    @JvmField val arrangementStart: Arrangement.Horizontal = Arrangement.Start
    /**
     * Returns the ARGB long as it is; Compose's Color(Long) packs the ARGB value into its own
     * encoding in the high 32 bits.
     */
    @JvmStatic fun color(argb: Long): Long = argb
}

// Resources.
/** A string resource read inside its own replace group (the group keeps the slot table's shape). */
object ComposeSlotReuse {
    @JvmStatic fun stringResourceInGroup(composer: st0, key: Int, id: Int, composer2: st0, isNode: Boolean): String {
        composer.startReplaceableGroup(key)
        return StringResources.stringResource(id, composer2).also { composer.endReplaceableGroup(isNode) }
    }
    @JvmStatic fun concat(vararg parts: Any?): String = parts.joinToString("")
}
object StringResources {
    @JvmStatic fun stringResource(id: Int, composer: st0): String = composer.consume(androidx.compose.ui.platform.LocalContext).getString(id)
    @JvmStatic fun get(id: Int, composer: st0): String = stringResource(id, composer)
    @JvmStatic fun string(id: Int, composer: st0): String = stringResource(id, composer)
    @JvmStatic fun formatString(id: Int, args: Array<Any>, composer: st0): String =
        composer.consume(androidx.compose.ui.platform.LocalContext).getString(id, *args)
    @JvmStatic fun rotated(modifier: Modifier?, degrees: Float): Modifier = (modifier ?: Modifier).then(androidx.compose.ui.ModifierElement("rotate", degrees))
}
object PainterHelper {
    @JvmStatic fun painterOf(id: Int, composer: st0): Painter = Painter(id)
    @JvmStatic fun painter(id: Int, composer: st0): Painter = Painter(id)
}
object SharedComposables { @JvmStatic fun ResourceImage(id: Int, composer: st0): Painter = Painter(id) }
/**
 * Gives the plain number as a Long; Compose's sp yields a TextUnit that packs the value as a float
 * together with its sp unit type.
 */
object TextUnits { @JvmStatic fun sp(value: Int): Long = value.toLong() }

object ColorHolder {
    val unspecified = Color.Unspecified
    val iconTint = Color(0xFF7F56D9)
    val closeButton = Color(0xFF98A2B3)
    val content = Color(0xFF101828)
    val surface = Color(0xFFFFFFFF)
    val defaultScale = unspecified
    @JvmStatic fun withAlpha(color: Color, alpha: Float): Color = color.copy(alpha = alpha)
}

// Widgets in their hand-lowered form: each records a node.
fun Text(text: Any?, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: Any?, fontWeight: Any?, letterSpacing: Any?,
         textDecoration: Any?, lineHeight: Any?, overflow: Any?, softWrap: Any?, maxLines: Any?, minLines: Any?, style: Any?,
         composer: st0, changed: Int, changed1: Int, default: Int) = recordText(text.toString(), modifier ?: Modifier)
object TextComposables {
    // Records only the text and the modifier; colour, size, weight, spacing, line height,
    // overflow, wrapping, line limits and style are all dropped, while Compose's Text applies each
    // of them.
    @JvmStatic fun text(text: Any?, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: Any?, fontWeight: Any?, letterSpacing: Any?,
                        textDecoration: Any?, lineHeight: Any?, overflow: Any?, softWrap: Any?, maxLines: Any?, minLines: Any?, style: Any?,
                        composer: st0, changed: Int, changed1: Int, default: Int) = recordText(text.toString(), modifier ?: Modifier)
}
object Texts {
    @JvmStatic fun TextComposable(text: Any?, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: Any?, fontWeight: Any?, letterSpacing: Any?,
                                  textDecoration: Any?, lineHeight: Any?, overflow: Any?, softWrap: Any?, maxLines: Any?, minLines: Any?, style: Any?,
                                  composer: st0, changed: Int, changed1: Int, default: Int) = recordText(text.toString(), modifier ?: Modifier)
}

/**
 * Drops the tint; Compose's Icon draws the painter tinted with it.
 */
fun ImageIcon(painter: Painter?, description: String?, modifier: Modifier?, tint: Any?, composer: st0, changed: Int, default: Int) =
    androidx.compose.foundation.recordImage("Icon", painter, description, modifier ?: Modifier)
object ImageComposables {
    @JvmStatic fun image(painter: Painter?, description: String?, modifier: Modifier?, tint: Any?, composer: st0, changed: Int, default: Int) =
        unnamed.ImageIcon(painter, description, modifier, tint, composer, changed, default)
}
object IconComposables {
    @JvmStatic fun ImageIcon(painter: Painter?, description: String?, modifier: Modifier?, tint: Any?, composer: st0, changed: Int, default: Int) =
        unnamed.ImageIcon(painter, description, modifier, tint, composer, changed, default)
}
object UiElements {
    @JvmStatic fun sp(value: Int): Long = value.toLong()
    @JvmStatic fun image(painter: Painter?, description: String?, modifier: Modifier?, alignment: Any?, contentScale: Any?, alpha: Float,
                         composer: st0, changed: Int, default: Int) =
        androidx.compose.foundation.recordImage("Image", painter, description, modifier ?: Modifier)
}
object ButtonRow {
    /** A progress indicator. */
    @JvmStatic fun draw(modifier: Modifier?, strokeWidth: Float, color: Any?, composer: st0, changed: Int, default: Int) {
        // Records only the modifier; stroke width and colour are ignored, unlike Compose's
        // progress indicator, which draws with both.
        composer.emit("Progress", { this.modifier = modifier ?: Modifier })
    }
}
object ContentPlaceholders {
    @JvmStatic fun placeholder(modifier: Modifier?, composer: st0, changed: Int) {
        composer.emit("Placeholder", { this.modifier = modifier ?: Modifier })
    }
}
object SpacerComposable {
    @JvmStatic fun rowSpacer(width: Int, changed: Int, composer: st0) = SpacerHelpers.horizontalSpace(width, changed, composer)
    @JvmStatic fun columnSpacer(height: Int, changed: Int, composer: st0) = SpacerHelpers.verticalSpace(height, changed, composer)
    @JvmStatic fun verticalSpace(height: Int, changed: Int, composer: st0) = SpacerHelpers.verticalSpace(height, changed, composer)
}
object SpacerHelpers {
    @JvmStatic fun verticalSpace(height: Int, changed: Int, composer: st0) {
        composer.emit("Spacer", { modifier = SizeElement("height", height.toFloat()) })
    }
    @JvmStatic fun horizontalSpace(width: Int, changed: Int, composer: st0) {
        composer.emit("Spacer", { modifier = SizeElement("width", width.toFloat()) })
    }
}

// Surface internals (Material): the surface modifier records shape, colour and border.
fun Modifier.surface(shape: androidx.compose.ui.graphics.Shape, color: androidx.compose.ui.graphics.Color, border: Any?, shadowElevation: Float): Modifier =
    then(androidx.compose.ui.ModifierElement("surface", shape, color.value, border, shadowElevation))
/**
 * Returns the colour unchanged; Material3's surfaceColorAtElevation tints the surface with the
 * primary colour by an amount that grows with elevation.
 */
fun surfaceColorAtElevation(color: androidx.compose.ui.graphics.Color, elevation: androidx.compose.ui.unit.Dp) = color
fun rememberRippleIndication(): Any? = null

// Shapes.
open class CornerShape(val radius: Float) : androidx.compose.ui.graphics.Shape
object DefaultShapes {
    @JvmField val extraSmall = CornerShape(4f); @JvmField val small = CornerShape(8f); @JvmField val medium = CornerShape(12f)
    @JvmField val large = CornerShape(16f); @JvmField val extraLarge = CornerShape(28f)
}


typealias ComposeFunction3 = ComposableFunction3
typealias ButtonScope = androidx.compose.foundation.layout.RowScope
typealias ColumnContentScope = androidx.compose.foundation.layout.ColumnScope
typealias SpacerScope = androidx.compose.foundation.lazy.LazyItemScope
typealias LazyColumnScope = androidx.compose.foundation.lazy.LazyItemScope
fun VerticalSpace(height: Int) = currentComposerSpace(height)
fun VerticalSpace(height: Int, changed: Int, composer: st0) = SpacerHelpers.verticalSpace(height, changed, composer)
private fun currentComposerSpace(height: Int) = SpacerHelpers.verticalSpace(height, 0, androidx.compose.runtime.currentComposer)

// Chip decoration (Material internals): leading icon, label and trailing icon in a row, with the content colour provided.
typealias ComposableContent = Function2<Any?, Any?, Any?>
typealias ContentStyle = TextStyle
typealias ContentPadding = androidx.compose.foundation.layout.PaddingValues
typealias ColorValue = androidx.compose.ui.graphics.Color
object ChangedFlags { @JvmStatic fun update(flags: Int): Int = flags or 1 }
object ContentColorLocal { @JvmField val local = staticCompositionLocalOf { ColorValue(0xFF000000) } }
object LocalProvider {
    @JvmStatic fun provide(value: androidx.compose.runtime.ProvidedValue<*>, content: Function2<Any?, Any?, Any?>, composer: st0, changed: Int) {
        composer.startProviders(arrayOf(value))
        content(composer, 0)
        composer.endProviders()
    }
}
object DecorationContents {
    @JvmStatic fun decorationContent(label: ComposableContent, leading: ComposableContent?, trailing: ComposableContent?, style: ContentStyle,
                                     leadingColor: Long, trailingColor: Long, composer: st0, changed: Int) {
        // Style and both icon colours are ignored and no content colour is provided; Material's
        // chip decoration provides them to the label and icons.
        composer.emit("Row", {}) { leading?.invoke(composer, 0); label(composer, 0); trailing?.invoke(composer, 0) }
    }
}

// Popup menu (Compose UI internals): colours, sizes, the popup node.
class PopupSpec(val cornerPercent: Int) : androidx.compose.ui.graphics.Shape
class MenuColors(val surface: Color, val onSurface: Color, val onSurfaceVariant: Color, val disabled: Color, val disabledVariant: Color)
val MenuVerticalPadding = androidx.compose.ui.unit.Dp(8f)
val MenuItemHorizontalPadding = androidx.compose.ui.unit.Dp(16f)
val MenuItemVerticalAlignment: Alignment.Vertical = Alignment.CenterVertically
val MenuItemFontSize = androidx.compose.ui.unit.TextUnit(16f)
val MenuItemFontWeight = FontWeight.Normal
val MenuItemLetterSpacing = androidx.compose.ui.unit.TextUnit(0.5f)
val MenuItemTextAlign = androidx.compose.ui.text.style.TextAlign.Start
val MenuItemLineHeight = androidx.compose.ui.unit.TextUnit(24f)
interface PositionProvider
fun MenuPopup(positionProvider: PositionProvider, onDismissRequest: () -> Unit, shape: androidx.compose.ui.graphics.Shape, content: () -> Unit) =
    androidx.compose.runtime.currentComposer.emit("Popup", {}, content)

// States as the Java code reads (getValue) and writes (setValue) them; the runtime's State is a ValueState.
interface ValueState { val value: Any? }
typealias ReadableState<T> = androidx.compose.runtime.State<T>
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
open class DimensionsState(initial: Any? = null) : androidx.compose.runtime.SnapshotMutableStateImpl<Any?>(initial)

/** A composable lambda under its key: the Java code wraps item, destination and slot contents in it. */
@Suppress("UNCHECKED_CAST")
class ComposableBlock(@JvmField val key: Int, @JvmField val block: Any?, @JvmField val tracked: Boolean) :
    (Any?, Any?, Any?) -> Any?, (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) = (block as (Any?, Any?, Any?) -> Any?)(p1, p2, p3)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) = (block as (Any?, Any?, Any?, Any?) -> Any?)(p1, p2, p3, p4)
}

/** The lazy list and grid content scopes as the Java code fills them (key and content-type lambdas, item contents); lists and grids fill a GridScope. */
@Suppress("UNCHECKED_CAST")
open class LazyScope : androidx.compose.foundation.lazy.LazyListScope() {
    fun items(count: Int, key: Any?, contentType: Any?, itemContent: Any?) {
        // A ComposableBlock is also a three-argument function, so it is taken by its class, not by an arity check.
        val content: (Any?, Any?, Any?, Any?) -> Any? = itemContent as? ComposableBlock ?: itemContent as (Any?, Any?, Any?, Any?) -> Any?
        items(count, key as ((Int) -> Any)?, contentType as? (Int) -> Any? ?: { null }) { i -> content(this, i, androidx.compose.runtime.currentComposer, 0) }
    }
    companion object {
        @JvmStatic fun item(scope: LazyScope, key: Any?, contentType: Any?, content: Any?, defaults: Int) =
            scope.item(key, contentType) { (content as (Any?, Any?, Any?) -> Any?)(this, androidx.compose.runtime.currentComposer, 0) }
    }
}
class GridScope : LazyScope()

/** A box's packed constraints: width in the high 32 bits, height in the low. */
object ConstraintsUtil {
    @JvmStatic fun width(constraints: Long) = (constraints ushr 32).toInt()
    @JvmStatic fun height(constraints: Long) = constraints.toInt()
}
interface LifecycleHost : androidx.lifecycle.LifecycleOwner

// Offsets and corner radii: two floats packed in a long, x in the high 32 bits.
object OffsetFactory { @JvmStatic fun of(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL) }
object OffsetMath {
    @JvmStatic fun x(packed: Long) = Float.fromBits((packed ushr 32).toInt())
    @JvmStatic fun y(packed: Long) = Float.fromBits(packed.toInt())
}
object CornerRadiusFactory { @JvmStatic fun of(x: Float, y: Float) = OffsetFactory.of(x, y) }
object CornerRadiusMath { @JvmStatic fun x(packed: Long) = OffsetMath.x(packed); @JvmStatic fun y(packed: Long) = OffsetMath.y(packed) }

/** A rounded rectangle; [scaled] caches the copy whose radii fit its sides. */
class RoundedBounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float,
                    @JvmField val topLeftRadius: Long, @JvmField val topRightRadius: Long,
                    @JvmField val bottomRightRadius: Long, @JvmField val bottomLeftRadius: Long) {
    @JvmField var scaled: RoundedBounds? = null
    fun width() = right - left
    fun height() = bottom - top
    companion object {
        @JvmStatic fun minScale(min: Float, radius1: Float, radius2: Float, limit: Float): Float =
            (radius1 + radius2).let { if (it > limit && it != 0f) minOf(min, limit / it) else min }
    }
}

object Checks { @JvmStatic fun reportNull(name: String): Nothing = throw NullPointerException(name) }

// Navigation: the graph builder, its navigator registry, the composable navigator and its destinations.
class ScreenNavigator
class NavigatorRegistry {
    private val navigators = HashMap<kotlin.reflect.KClass<*>, Any>()
    /**
     * Builds any missing navigator by reflection through its no-argument constructor; a navigation
     * NavigatorProvider instead throws when no navigator of that type was added.
     */
    fun getNavigator(type: kotlin.reflect.KClass<*>): Any = navigators.getOrPut(type) { type.java.getDeclaredConstructor().newInstance() }
}
class ScreenDestination(@JvmField val navigator: ScreenNavigator, @JvmField val route: ClassRef, @JvmField val content: Any?)
class NavGraphScope(@JvmField val navigatorProvider: NavigatorRegistry) {
    val destinations = ArrayList<ScreenDestination>()
    fun addDestination(destination: ScreenDestination) { destinations.add(destination) }
}
object KotlinClasses { @JvmStatic fun of(type: Class<*>): kotlin.reflect.KClass<*> = type.kotlin }
class ClassRef(@JvmField val type: kotlin.reflect.KClass<*>)
object ClassReferences { @JvmStatic fun get(type: Class<*>) = ClassRef(type.kotlin) }
