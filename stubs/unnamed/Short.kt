// Stand-in names: the UI toolkit stand-in under the short compiled names the hand-lowered code calls (see the survey's name table).
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.MeasurePolicy
import androidx.compose.foundation.layout.SizeElement
import androidx.compose.material3.recordText
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Painter
import androidx.compose.ui.text.TextStyle

typealias np0 = androidx.compose.foundation.layout.ColumnScope
typealias nk2 = () -> Any?
typealias ro0 = Color

/** A three-argument composable lambda (scope, composer, changed) with its compiled method name. */
interface uk2<A, B, C, R> { fun e(a: A, b: B, c: C): R }

/** The unit value of the hand-lowered lambdas. */
class wv6 private constructor() { companion object { @JvmField val a = wv6() } }

/** The empty-slot marker. */
object nt0 { @JvmField val a: Any = androidx.compose.runtime.Composer.Empty }
object ComposerConstants { @JvmField val EMPTY: Any = nt0.a; @JvmField val empty: Any = nt0.a }
typealias ComposerDefaults = ComposerConstants
typealias SlotMarkers = ComposerConstants

/** The base modifier. */
object f34 { @JvmField val b: Modifier = Modifier }

/** Node factory and setters. */
object kt0 {
    @JvmField val b = NodeSetters.nodeFactory
    @JvmField val f = NodeSetters.setMeasurePolicy
    @JvmField val e = NodeSetters.setCompositionLocals
    @JvmField val g = NodeSetters.setCompositeKeyHash
    @JvmField val d = NodeSetters.setModifier
}
object oo6 { @JvmStatic fun C(composer: st0, setter: Any?, value: Any?) = NodeUpdater.update(composer, setter, value) }
object sx0 { @JvmStatic fun o(hash: Int, composer: st0, value: Int, setter: Any?) = CompositeKeyHashes.update(hash, composer, value, setter) }
object gk4 { @JvmStatic fun Q(composer: st0, modifier: Modifier?): Modifier = ModifierMaterializer.materialize(composer, modifier) }

/** Measure policies (box, row, column) and alignments. */
object kb0 {
    /**
     * propagateMinConstraints is ignored here, while Compose's Box policy passes the incoming
     * minimum constraints on to its children when it is true.
     */
    @JvmStatic fun d(alignment: Any?, propagateMinConstraints: Boolean) = MeasurePolicy("Box", alignment)
    /** An empty Box. */
    @JvmStatic fun a(modifier: Modifier?, composer: st0, changed: Int) { composer.emit("Box", { this.modifier = modifier ?: Modifier }) }
}
object ij5 { @JvmStatic fun b(arrangement: Any?, alignment: Any?, composer: st0, changed: Int) = MeasurePolicy("Row", arrangement, alignment) }
object kp0 { @JvmStatic fun a(arrangement: Any?, alignment: Any?, composer: st0, changed: Int) = MeasurePolicy("Column", arrangement, alignment) }
val androidx.compose.foundation.layout.ColumnScope.Companion.a: androidx.compose.foundation.layout.ColumnScope get() = ColumnScopeInstance
object qn0 {
    @JvmField val c: Alignment = Alignment.Center
    @JvmField val e: Alignment = Alignment.TopEnd
    @JvmField val t: Alignment = Alignment.TopStart
    @JvmField val z: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val B: Alignment.Horizontal = Alignment.Start
}

/** Composable-lambda holders: the lambda itself serves as the composable. */
object ad4 { @JvmStatic fun <T> E(key: Int, block: T, composer: st0): T = block }
/**
 * The key is ignored and the block comes back unchanged, while Compose wraps it in a
 * ComposableLambda remembered under the key.
 */
object ComposableLambdas {
    @JvmStatic fun <T> rememberLambda(key: Int, block: T, composer: st0): T = block
    @JvmStatic fun <T> composableLambda(key: Int, block: T, composer: st0): T = block
}
typealias ComposableHelpers = ComposableLambdas
object UiSupport { @JvmStatic fun <T> rememberLambda(key: Int, block: T, composer: st0): T = block }
object UiParts { @JvmStatic fun <T> composableLambda(key: Int, block: T, composer: st0): T = block }

/** Text (String and AnnotatedString), image, icon, icon button, tab, spacer, resources. */
object xf6 {
    /**
     * Only the text and the modifier are recorded. Colour, font, maxLines, style and the other
     * arguments are dropped, while Compose's Text applies them.
     */
    @JvmStatic fun b(text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: Any?, fontWeight: Any?, letterSpacing: Any?,
                     textDecoration: Any?, lineHeight: Any?, overflow: Any?, softWrap: Any?, maxLines: Any?, minLines: Any?, style: Any?,
                     composer: st0, changed: Int, changed1: Int, default: Int) = recordText(text, modifier ?: Modifier)
    @JvmStatic fun c(text: CharSequence, modifier: Modifier?, color: Any?, fontSize: Any?, fontWeight: Any?, letterSpacing: Any?,
                     textDecoration: Any?, lineHeight: Any?, overflow: Any?, softWrap: Any?, maxLines: Any?, minLines: Any?, inlineContent: Any?,
                     onTextLayout: Any?, style: Any?, composer: st0, changed: Int, changed1: Int, default: Int) = recordText(text, modifier ?: Modifier)
}
object zn {
    /**
     * Alignment, contentScale and alpha are ignored here, while Compose's Image uses them to
     * place, scale and fade the painter.
     */
    @JvmStatic fun b(painter: Painter?, description: String?, modifier: Modifier?, alignment: Any?, contentScale: Any?, alpha: Float,
                     composer: st0, changed: Int, default: Int) = androidx.compose.foundation.recordImage("Image", painter, description, modifier ?: Modifier)
    @JvmStatic fun w(value: Int): Long = value.toLong()
}
object ww2 {
    /**
     * The tint is ignored here, while Compose's Icon tints the painter, by default with the
     * current content colour.
     */
    @JvmStatic fun a(painter: Painter?, description: String?, modifier: Modifier?, tint: Any?, composer: st0, changed: Int, default: Int) =
        androidx.compose.foundation.recordImage("Icon", painter, description, modifier ?: Modifier)
}
object gz4 { @JvmStatic fun Q(id: Int, composer: st0): Painter = Painter(id) }
object m81 { @JvmStatic fun A(id: Int, composer: st0): String = StringResources.stringResource(id, composer) }
object cr2 {
    @JvmStatic fun c(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, content: Function2<Any?, Any?, Any?>,
                     composer: st0, changed: Int, default: Int) {
        composer.emit("IconButton", { this.onClick = if (enabled || default and 4 != 0) ({ onClick() }) else null; this.modifier = modifier ?: Modifier }) { content(composer, 0) }
    }
}
object bb6 {
    @JvmStatic fun a(selected: Boolean, onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, selectedColor: Long, unselectedColor: Long,
                     content: Function2<Any?, Any?, Any?>, composer: st0, changed: Int, default: Int) {
        // enabled and both colours are ignored, so onClick is always set, while Compose's Tab
        // ignores taps when enabled is false.
        composer.emit("Tab", { this.selected = selected; this.onClick = { onClick() }; this.modifier = modifier ?: Modifier }) { content(composer, 0) }
    }
}
object nn2 {
    /** A vertical spacer of [height] dp. */
    @JvmStatic fun h(height: Int, changed: Int, composer: st0) { composer.emit("Spacer", { modifier = SizeElement("height", height.toFloat()) }) }
}
object c05 {
    /** CompositionLocalProvider: [values] is one provided value or an array of them. */
    @JvmStatic fun d(values: Any?, content: Function2<Any?, Any?, Any?>, composer: st0, changed: Int) {
        composer.startProviders((values as? Array<*> ?: arrayOf(values)).map { it as ProvidedValue<*> }.toTypedArray())
        content(composer, 0)
        composer.endProviders()
    }
}

/** Typography and font weights. */
class du6(@JvmField val h: TextStyle = TextStyle(), @JvmField val i: TextStyle = TextStyle(), @JvmField val k: TextStyle = TextStyle(),
          @JvmField val l: TextStyle = TextStyle())
object eu6 { @JvmField val a = staticCompositionLocalOf { du6() } }
object LocalTypographyKey { @JvmField val key = eu6.a }
object ih2 {
    @JvmField val b = FontWeight.Normal
    @JvmField val d = FontWeight.Medium
}

/** Arrangements and colour helpers (c/e: start and top arrangements, f: a colour from its ARGB bits). */
object dh3 {
    @JvmField val c: Arrangement.Horizontal = Arrangement.Start
    @JvmField val e: Arrangement.Vertical = Arrangement.Top
    @JvmStatic fun f(argb: Long): Long = argb
}
/** A colour with another alpha; the unspecified colour. */
fun Color.Companion.b(color: Long, alpha: Float): Long = ((alpha * 255).toLong() shl 24) or (color and 0xFFFFFF)
val Color.Companion.g: Long get() = Color.Unspecified.value
/** A horizontal gradient brush. */
object h13 { @JvmStatic fun l(colors: List<Color>): androidx.compose.ui.graphics.Brush = androidx.compose.ui.graphics.Brush.horizontalGradient(colors) }
typealias wj = androidx.compose.ui.text.AnnotatedString.Builder

// Kotlin stdlib under its compiled names: listOf, String.replace, contains, indexOf.
object fo0 { @JvmStatic fun <T> g(vararg items: T): List<T> = items.toList() }
object i66 { @JvmStatic fun l(text: String, old: String, new: String): String = text.replace(old, new) }
object j66 {
    @JvmStatic fun o(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
    @JvmStatic fun v(text: CharSequence, other: String, startIndex: Int, ignoreCase: Boolean, mask: Int): Int = text.indexOf(other, startIndex, ignoreCase)
}

/** An image loaded from a model (uri, url): recorded with its content description. */
object ev3 {
    /**
     * The model is never loaded and the node gets no painter, while the composable imitated here
     * fetches the model and draws it.
     */
    @JvmStatic fun b(model: Any?, description: String?, modifier: Modifier?, contentScale: Any?, composer: st0, changed: Int, default: Int) =
        androidx.compose.foundation.recordImage("AsyncImage", null, description, modifier ?: Modifier)
}
