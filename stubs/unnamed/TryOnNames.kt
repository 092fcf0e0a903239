// Stand-in names: the UI toolkit stand-in, kotlin stdlib and kotlinx-coroutines under the compiled names the try-on screen's merged lambdas (ComposeContentLambda2) call.
package unnamed

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

typealias p55 = ProvidedValue<*>
typealias yj = AnnotatedString
typealias t16 = SpanStyle
typealias eh2 = FontStyle
typealias t43 = IntProgression
typealias u21 = kotlin.coroutines.CoroutineContext.Element
typealias r73 = kotlinx.coroutines.Job

/** A range of the description with its style name (kotlin.Triple). */
class qs6(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?)
/** Lazy's value. */
fun <T> Lazy<T>.getValue(): T = value
/** CompositionLocal.provides under its compiled name. */
fun <T> ProvidableCompositionLocal<T>.a(value: T): ProvidedValue<T> = provides(value)
/** A state's value, read as the Java-shaped code reads it. */
fun <T> State<T>.getValue(): T = value
/** The float state's setter. */
fun ParcelableSnapshotMutableFloatState.i(value: Float) { floatValue = value }
/** A composable block called with (scope, composer, changed). */
fun ComposableBlock.e(scope: Any?, composer: Any?, changed: Any?) = invoke(scope, composer, changed)

/** The string resource read in its own group and the key-hash setter, as the lowered code calls them. */
object CompositionLocalHolder {
    @JvmStatic fun stringResource(composer: st0, key: Int, id: Int, composer2: st0, isNode: Boolean): String =
        ComposeSlotReuse.stringResourceInGroup(composer, key, id, composer2, isNode)
    @JvmStatic fun applyCompositeKeyHash(hash: Int, composer: st0, value: Int, setter: Any?) = CompositeKeyHashes.update(hash, composer, value, setter)
}

/** Modifier.systemBarsPadding (the host has no bars). */
fun v56.v(modifier: Modifier): Modifier = modifier
/** A border stroke of a colour and width. */
fun dh3.b(color: Long, width: Float): Any = androidx.compose.foundation.BorderStroke(androidx.compose.ui.unit.Dp(width), ro0(color))
val ih2.u: FontWeight get() = FontWeight.Bold

/** A span style with a weight or a font style (the rest at defaults). */
fun t16(color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, synthesis: Any?, family: Any?, features: Any?, letterSpacing: Long,
        shift: Any?, transform: Any?, locales: Any?, background: Long, decoration: Any?, shadow: Any?, mask: Int) = SpanStyle(fontWeight = fontWeight, fontStyle = fontStyle)
/** An annotated string of plain text. */
fun yj(mask: Int, text: String, spans: Any?) = AnnotatedString(text)
/** The closed progression start..end by step. */
fun v43(start: Int, end: Int, step: Int): t43 = IntProgression.fromClosedRange(start, end, step)
val t43.b: Int get() = last
val t43.c: Int get() = step

// Kotlin stdlib under its compiled names.
object aq5 { @JvmStatic fun k(message: String): Nothing = throw NoSuchElementException(message) }
object oo0 {
    @JvmStatic fun <T> O(items: Iterable<T>, n: Int): List<T> = items.take(n)
    @JvmStatic fun F(items: Iterable<*>, separator: String, prefix: Any?, postfix: Any?, transform: Any?, mask: Int): String = items.joinToString(separator)
}
object go0 { @JvmStatic fun m(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default }
object jo0 { @JvmStatic fun <T> p(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator) }
object x93 { @JvmStatic fun l(a: String, b: String, c: String): String = a + b + c }
fun j66.w(text: CharSequence, chars: CharArray, startIndex: Int, ignoreCase: Boolean): Int = text.indexOfAny(chars, startIndex, ignoreCase)
fun j66.H(text: CharSequence, delimiters: Array<String>, limit: Int, mask: Int): List<String> = text.split(*delimiters, limit = limit)
fun j66.B(text: String, offset: Int, other: CharSequence, otherOffset: Int, length: Int, ignoreCase: Boolean): Boolean =
    text.regionMatches(offset, other.toString(), otherOffset, length, ignoreCase)

// Compose gesture and animation holders the float callbacks feed (nothing in the app builds them).
/** A draggable's owner: its state b takes the drag deltas. */
class ps3(@JvmField val b: Any?)
/** A pointer change; a() consumes it. */
interface by4 { fun a() }
/** A drag state: b(delta) dispatches a delta. */
interface ma0 { fun b(delta: Float) }
/** An animated float holder: its state b and its own setter b(value). */
abstract class zh0(@JvmField val b: ParcelableSnapshotMutableFloatState) { abstract fun b(value: Float) }

// kotlinx-coroutines' flow-collector context check (SafeCollector) under its compiled names.
/** The safe collector: its collect context b. */
class yj5(@JvmField val b: kotlin.coroutines.CoroutineContext)
fun u21.getKey(): kotlin.coroutines.CoroutineContext.Key<*> = key
/** The Job key. */
object c53 { @JvmField val f: kotlin.coroutines.CoroutineContext.Key<*> = kotlinx.coroutines.Job }
/** A scope coroutine (the stand-in's coroutines are never one). */
abstract class tm5 : r73
/** A child handle: its parent job. */
interface yj0 { fun getParent(): r73? }
/** The parent-handle field's offset and its volatile read (no stand-in job carries one). */
object e83 { @JvmField val a: Long = 0L }
object n71 { @JvmField val a = ParentHandles }
object ParentHandles { fun getObjectVolatile(job: Any?, offset: Long): Any? = null }

// The icon contents the try-on screen's icon buttons show (compiled composable singletons; nothing in the build says which icon each is, so each shows a plain icon).
private val plainIcon: Function2<Any?, Any?, Any?> = { _, _ -> androidx.compose.foundation.recordImage("Icon", null, "Icon", Modifier) }
val oo6.b: Function2<Any?, Any?, Any?> get() = plainIcon
val nn2.c: Function2<Any?, Any?, Any?> get() = plainIcon
val ca3.b_3: Function2<Any?, Any?, Any?> get() = plainIcon
val ev3.f: Function2<Any?, Any?, Any?> get() = plainIcon
val gk4.d_2: Function2<Any?, Any?, Any?> get() = plainIcon
val tt5.c: Function2<Any?, Any?, Any?> get() = plainIcon
object gi4 { @JvmField val l: Function2<Any?, Any?, Any?> = plainIcon }
object va { @JvmField val d_2: Function2<Any?, Any?, Any?> = plainIcon }
