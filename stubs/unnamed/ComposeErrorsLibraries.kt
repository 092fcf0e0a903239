// Stand-in names: the library internals in ComposeErrors' companion (the ad SDK's crash shield and suggested events, Compose's packed colours and colour spaces, the image loader's registry, Kotlin reflection and kotlinx-serialization descriptors, lifecycle's view-model provider, animation state, the back handler's callback, lifecycle collection, the bitmap pool's no-recycle pool, checks).
package unnamed

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch

typealias ValuePair = Pair<Any?, Any?>
typealias ViewModelStoreRef = androidx.lifecycle.ViewModelStore
typealias ExtrasRef = CreationExtras
typealias ScopeRef = Scope
typealias ViewModelBase = ViewModel
typealias StateFlowRef = kotlinx.coroutines.flow.StateFlow<Any?>
typealias SerializationError = kotlinx.serialization.SerializationException
typealias SuspendContinuation = kotlin.coroutines.Continuation<Any?>

// Checks (Kotlin's require/check failures).
fun Checks.requireFailed(message: String) { throw IllegalArgumentException(message) }
fun Checks.requireFailedFor(value: Any?, message: String) { throw IllegalArgumentException(message + value) }
fun Checks.checkFailed(message: String) { throw IllegalStateException(message) }
fun Checks.stateMissing(message: String) { throw IllegalStateException(message) }
object NullChecks {
    @JvmStatic fun nullCast(message: String) { throw NullPointerException(message) }
    @JvmStatic fun fail() { throw NullPointerException() }
}
object Failures { @JvmStatic fun illegalArgument(value: Any?, message: String) { throw IllegalArgumentException(message + value) } }
object CollectionErrors { @JvmStatic fun noSuchElement(message: String) { throw NoSuchElementException(message) } }

// Kotlin collections under their compiled names.
fun ListUtils.first(list: List<*>): Any? = list.first()
val EmptyStringSet.INSTANCE: Set<String> get() = instance
object SetUtils { @JvmStatic fun setOf(value: Any?): Set<Any?> = java.util.Collections.singleton(value) }
object Capacities { @JvmStatic fun mapCapacity(size: Int): Int = if (size < 3) size + 1 else if (size < (1 shl 30)) (size / 0.75f + 1f).toInt() else Int.MAX_VALUE }
object Iterables { @JvmStatic fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default }

// The ad SDK's crash shield: objects that crashed once are skipped afterwards.
object CrashShield {
    @JvmField val crashingObjects: MutableSet<Any> = java.util.Collections.newSetFromMap(java.util.WeakHashMap())
    @JvmStatic fun handleThrowable(owner: Any, e: Throwable) { crashingObjects.add(owner) }
}
/** The ad SDK's suggested-events lists (filled from its server's settings: none here). */
class SuggestedEvents { companion object {
    @JvmField val INSTANCE = SuggestedEvents()
    @JvmField val productionEvents = HashSet<String>()
    @JvmField val eligibleEvents = HashSet<String>()
} }
/** The ad SDK's event-name rules (from its server: none here). */
class EventRules { companion object {
    @JvmField val INSTANCE = EventRules()
    @JvmField val rules = HashMap<String, String>()
} }
/** The ad SDK's logging of a mapped event (kind 4): the SDK is not rebuilt, nothing is sent. */
class EventTask(@JvmField val kind: Int, @JvmField val event: String, @JvmField val buttonText: String) : Runnable { override fun run() {} }
/** The ad SDK's click listener that logs a suggested event, then runs the view's own listener. */
class TrackingClickListener(@JvmField val view: View, @JvmField val hostView: View?, @JvmField val eventName: String) : View.OnClickListener {
    override fun onClick(v: View) {}
    companion object { @JvmField val attachedHashes = HashSet<Any?>() }
}
/** The ad SDK's app-events logger's logEvent(parameters, name): not sent. */
fun com.facebook.appevents.l.d(parameters: Bundle, eventName: String) {}
class ListenerInjector { companion object { @JvmField val INSTANCE = ListenerInjector() } }

// Compose's packed colours: sRGB in the high 32 bits (space id 0), other spaces as half floats with the id in the low 6 bits.
open class ColorSpaceRef(@JvmField val name: String, @JvmField val model: Long, @JvmField val id: Int) {
    fun isSrgb() = id == 0
    open fun minValue(component: Int): Float = 0f
    open fun maxValue(component: Int): Float = 1f
    /** Components to and from linear sRGB. */
    open fun toLinear(c: FloatArray): FloatArray = c
    open fun fromLinear(c: FloatArray): FloatArray = c
}
fun interface TransferFunction { fun apply(value: Double): Double }
class RgbSpace(name: String, id: Int, @JvmField val transfer: TransferFunction, @JvmField val inverse: TransferFunction) :
    ColorSpaceRef(name, 3L shl 32, id) {
    override fun toLinear(c: FloatArray) = FloatArray(3) { transfer.apply(c[it].toDouble()).toFloat() }
    override fun fromLinear(c: FloatArray) = FloatArray(3) { inverse.apply(c[it].toDouble()).toFloat() }
}
object ColorSpaces {
    @JvmField val SRGB = RgbSpace("sRGB", 0,
        { v -> if (v <= 0.04045) v / 12.92 else Math.pow((v + 0.055) / 1.055, 2.4) },
        { v -> if (v <= 0.0031308) v * 12.92 else 1.055 * Math.pow(v, 1 / 2.4) - 0.055 })
    @JvmField val OKLAB: ColorSpaceRef = object : ColorSpaceRef("Oklab", 3L shl 32, 16) {
        override fun minValue(component: Int) = if (component == 0) 0f else -0.5f
        override fun maxValue(component: Int) = if (component == 0) 1f else 0.5f
        override fun toLinear(c: FloatArray): FloatArray {
            val l = Math.pow((c[0] + 0.3963377774f * c[1] + 0.2158037573f * c[2]).toDouble(), 3.0)
            val m = Math.pow((c[0] - 0.1055613458f * c[1] - 0.0638541728f * c[2]).toDouble(), 3.0)
            val s = Math.pow((c[0] - 0.0894841775f * c[1] - 1.2914855480f * c[2]).toDouble(), 3.0)
            return floatArrayOf((4.0767416621 * l - 3.3077115913 * m + 0.2309699292 * s).toFloat(),
                (-1.2684380046 * l + 2.6097574011 * m - 0.3413193965 * s).toFloat(), (-0.0041960863 * l - 0.7034186147 * m + 1.7076147010 * s).toFloat())
        }
        override fun fromLinear(c: FloatArray): FloatArray {
            val l = Math.cbrt(0.4122214708 * c[0] + 0.5363325363 * c[1] + 0.0514459929 * c[2])
            val m = Math.cbrt(0.2119034982 * c[0] + 0.6806995451 * c[1] + 0.1073969566 * c[2])
            val s = Math.cbrt(0.0883024619 * c[0] + 0.2817188376 * c[1] + 0.6299787005 * c[2])
            return floatArrayOf((0.2104542553 * l + 0.7936177850 * m - 0.0040720468 * s).toFloat(),
                (1.9779984951 * l - 2.4285922050 * m + 0.4505937099 * s).toFloat(), (0.0259040371 * l + 0.7827717662 * m - 0.8086757660 * s).toFloat())
        }
    }
    @JvmField val referenceValues = floatArrayOf(0.9642f, 1f, 0.8249f)
    @JvmStatic fun byId(id: Int): ColorSpaceRef = if (id == OKLAB.id) OKLAB else SRGB
}
object ColorModels {
    @JvmStatic fun modelEquals(model: Long, other: Long) = model == other
    @JvmStatic fun modelName(model: Long): String = when (model) { 3L shl 32 -> "Rgb"; else -> "Model$model" }
}
val ColorValues.hashSeed: Int get() = 0
fun ColorValues.colorSpace(color: Long): ColorSpaceRef = ColorSpaces.byId((color and 0x3f).toInt())
private fun halfToFloat(bits: Int): Float {
    val sign = bits and 0x8000; val exp = (bits ushr 10) and 0x1f; val mant = bits and 0x3ff
    val value = when (exp) { 0 -> mant / 1024f * Math.pow(2.0, -14.0).toFloat(); 31 -> if (mant == 0) Float.POSITIVE_INFINITY else Float.NaN
        else -> (1 + mant / 1024f) * Math.pow(2.0, (exp - 15).toDouble()).toFloat() }
    return if (sign != 0) -value else value
}
fun ColorValues.red(color: Long): Float = if (color and 0x3fL == 0L) ((color ushr 48) and 0xff).toFloat() / 255f else halfToFloat(((color ushr 48) and 0xffff).toInt())
fun ColorValues.green(color: Long): Float = if (color and 0x3fL == 0L) ((color ushr 40) and 0xff).toFloat() / 255f else halfToFloat(((color ushr 32) and 0xffff).toInt())
fun ColorValues.blue(color: Long): Float = if (color and 0x3fL == 0L) ((color ushr 32) and 0xff).toFloat() / 255f else halfToFloat(((color ushr 16) and 0xffff).toInt())
fun ColorValues.alpha(color: Long): Float = if (color and 0x3fL == 0L) ((color ushr 56) and 0xff).toFloat() / 255f else ((color ushr 6) and 0x3ff).toFloat() / 1023f
/** The colour in [space], through linear sRGB. */
fun ColorValues.convert(color: Long, space: ColorSpaceRef): Long {
    val from = colorSpace(color)
    if (from === space) return color
    val out = space.fromLinear(from.toLinear(floatArrayOf(red(color), green(color), blue(color))))
    return ComposeErrors.colorUnchecked(out[0], out[1], out[2], alpha(color), space)
}
object MathUtils { @JvmStatic fun lerp(start: Float, stop: Float, fraction: Float) = start + (stop - start) * fraction }

// The image loader's (Coil, not served) component registry.
interface DataMapper { fun handles(data: Any): Boolean; fun map(data: Any): Any }
interface DecoderFactory { fun handles(source: SourceResult): Boolean }
interface FetcherFactory { fun handles(data: Any): Boolean }
class SourceResult(@JvmField val source: Any?, @JvmField val mimeType: String?)
class ComponentRegistry(@JvmField val measuredMappers: List<ValuePair>, @JvmField val mappers: List<ValuePair>,
                        @JvmField val fetcherFactories: List<ValuePair>, @JvmField val decoderFactories: List<DecoderFactory>)

// Subtitle cues (media3): a cue's text and size.
class CueBuilder { @JvmField var text: CharSequence? = null; @JvmField var textSize = 0f; @JvmField var textSizeType = 0 }

// Kotlin reflection and kotlinx-serialization descriptors.
class KClassRef(@JvmField val type: Class<*>) {
    fun qualifiedName(): String? = type.canonicalName
    fun simpleName(): String? = type.simpleName.ifEmpty { null }
}
object ClassRefs { @JvmStatic fun of(type: Class<*>) = KClassRef(type) }
interface TypeRef
class TypeRefImpl(private val classifier: Any?) : TypeRef { fun classifier(): Any? = classifier }
typealias Descriptor = kotlinx.serialization.descriptors.SerialDescriptor
typealias SerialDescriptorArray = kotlinx.serialization.descriptors.SerialDescriptor
fun Descriptor.elementCount(): Int = elementsCount
fun Descriptor.elementName(index: Int): String = getElementName(index)
/** kotlinx-serialization's CachedNames: a descriptor that keeps its element names as a set. */
interface NamesCache { val uniqueNames: Set<String> }
typealias CachedNamesDescriptor = NamesCache
fun NamesCache.serialNames(): Set<String> = uniqueNames

// Lifecycle's view-model provider with a factory that resolves the class in the app's dependency scope.
class ViewModelFactoryImpl(@JvmField val type: KClassRef, @JvmField val scope: ScopeRef, @JvmField val initializer: Action0?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: kotlin.reflect.KClass<T>, extras: CreationExtras): T = scope.a(type.type.kotlin, initializer?.invoke(), null) as T
}
class ViewModelProviderImpl(@JvmField val store: ViewModelStoreRef, @JvmField val factory: ViewModelProvider.Factory, @JvmField val extras: ExtrasRef) {
    @Suppress("UNCHECKED_CAST")
    fun get(type: KClassRef, key: String): ViewModelBase = ViewModelProvider.create(store, factory, extras).get(key, type.type.kotlin as kotlin.reflect.KClass<ViewModel>)
}
object DefaultExtras { @JvmStatic fun of(owner: androidx.lifecycle.ViewModelStoreOwner): CreationExtras = CreationExtras.Empty }

// Blocking runs and keyed stores (kotlinx-coroutines, DataStore).
fun Effects.runBlockingTask(task: BlockingTask) { kotlinx.coroutines.runBlocking { (task.block as SuspendBlock)(this, null) } }
interface KeyedStore { fun update(key: String, action: Any?, continuation: SuspendContinuation): Any? }
object CoroutineState { @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED }
object EmptyContexts { @JvmField val INSTANCE = EmptyCoroutineContext }

// Animation state (Compose animation core): value state, velocity vector, frame times, running flag.
class FloatConverter { companion object { @JvmField val INSTANCE = FloatConverter() } }
class FloatVelocity(@JvmField val value: Float)
class AnimState(@JvmField val converter: Any?, initialValue: Float, @JvmField val velocity: Any?, @JvmField val lastFrameTime: Long,
                @JvmField val finishedTime: Long, @JvmField val isRunning: Boolean) {
    @JvmField val valueState: StateBox = androidx.compose.runtime.mutableStateOf<Any?>(initialValue)
}

// Borders.
class SolidBrush(@JvmField val color: Long)
class BorderSpec(@JvmField val width: Float, @JvmField val brush: SolidBrush)

// The back handler's callback, its enabling effect and its registration with the host's back dispatcher.
interface BackDispatcherOwner { val onBackPressedDispatcher: BackDispatcher }
class BackDispatcher { val callbacks = ArrayList<BackCallback>() }
class BackCallback(@JvmField var enabled: Boolean) {
    @JvmField var scope: kotlinx.coroutines.CoroutineScope? = null
    @JvmField var onBack: SuspendBlock? = null
}
class BackEnableEffect(@JvmField val callback: BackCallback, @JvmField val enabled: Boolean, @JvmField val continuation: Any?) : SuspendBlock {
    override fun invoke(scope: Any?, continuation: Any?): Any? { callback.enabled = enabled; return Unit }
}
class BackRegistration(@JvmField val dispatcher: BackDispatcher, @JvmField val owner: LifecycleOwnerRef, @JvmField val callback: BackCallback, @JvmField val kind: Int) : Action1 {
    override fun invoke(scope: Any?): Any? {
        dispatcher.callbacks.add(callback)
        return object : androidx.compose.runtime.DisposableEffectResult { override fun dispose() { dispatcher.callbacks.remove(callback) } }
    }
}

// collectAsStateWithLifecycle's collector and the produce-state effect.
class RepeatOnLifecycle(@JvmField val lifecycle: LifecycleRef, @JvmField val minState: LifecycleState, @JvmField val context: Any?,
                        @JvmField val flow: StateFlowRef, @JvmField val continuation: Any?, @JvmField val kind: Int) : SuspendBlock {
    /** Collects [flow] into the produced state in the effect's scope (the host has no lifecycle to pause it). */
    override fun invoke(state: Any?, scope: Any?): Any? =
        (scope as kotlinx.coroutines.CoroutineScope).launch { flow.collect { (state as StateBox).value = it } }
}
class ProduceStateEffect(@JvmField val block: SuspendBlock, @JvmField val state: StateBox, @JvmField val continuation: Any?, @JvmField val kind: Int) : SuspendBlock {
    override fun invoke(scope: Any?, continuation: Any?): Any? = block(state, scope)
}

// The bitmap pool's no-recycle pool and the bitmap resource.
class SwitchedBitmapPool(kind: Int) : AppHelper(kind) { override fun put(bitmap: Bitmap) {} }
class BitmapResource(@JvmField val bitmap: Bitmap, @JvmField val pool: BitmapPool) {
    companion object { @JvmStatic fun obtain(pool: BitmapPool, bitmap: Bitmap?): BitmapResource? = bitmap?.let { BitmapResource(it, pool) } }
}
object DrawLocks { @JvmField val BITMAP_LOCK = ReentrantLock() }
/** DataStore's edit of one key (kind 23: flips a boolean preference). */
class SwitchAction(@JvmField val kind: Int)
/** Compose's layout node (its owner, once attached) and owner; the node's default density. */
interface NodeOwner
class SizeValue(@JvmField val density: Float, @JvmField val fontScale: Float)
/** A value provider by index (kind 6). */
class IndexedProvider(@JvmField val kind: Int)
