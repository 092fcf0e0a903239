// Stand-in for the Compose runtime's state, remember and effects: reads during composition are tracked, writes recompose.
package androidx.compose.runtime

import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal object Snapshots {
    val composers = java.util.Collections.newSetFromMap(java.util.WeakHashMap<Composer, Boolean>())
    fun read(state: Any) { for (c in composers) c.read(state) }
    fun written(state: Any) { for (c in composers.toList()) c.written(state) }
}

interface State<T> : unnamed.ValueState { override val value: T }
interface MutableState<T> : State<T>, runtime.MutableStateHolder<T> {
    override var value: T
    operator fun component1(): T = value
    operator fun component2(): (T) -> Unit = { value = it }
}
interface IntState : State<Int> { val intValue: Int; override val value: Int get() = intValue }
interface MutableIntState : IntState, MutableState<Int> { override var intValue: Int; override var value: Int get() = intValue; set(v) { intValue = v } }
interface FloatState : State<Float> { val floatValue: Float; override val value: Float get() = floatValue }
interface MutableFloatState : FloatState, MutableState<Float> { override var floatValue: Float; override var value: Float get() = floatValue; set(v) { floatValue = v } }

open class SnapshotMutableStateImpl<T>(initial: T) : MutableState<T> {
    private var v = initial
    override var value: T
        get() { Snapshots.read(this); return v }
        set(value) { if (v != value) { v = value; Snapshots.written(this) } }
    override fun toString() = "MutableState(value=$v)"
}
class ParcelableSnapshotMutableState<T>(initial: T) : SnapshotMutableStateImpl<T>(initial)
class ParcelableSnapshotMutableIntState(initial: Int) : MutableIntState {
    private val state = SnapshotMutableStateImpl(initial)
    override var intValue: Int get() = state.value; set(v) { state.value = v }
    fun h() = intValue
}
class ParcelableSnapshotMutableFloatState(initial: Float) : MutableFloatState {
    private val state = SnapshotMutableStateImpl(initial)
    override var floatValue: Float get() = state.value; set(v) { state.value = v }
    fun i() = floatValue
}

/**
 * The policy argument is ignored here and every setter compares with !=, whereas Compose uses the
 * given policy to decide whether a write counts as a change.
 */
fun <T> mutableStateOf(value: T, policy: Any? = null): MutableState<T> = ParcelableSnapshotMutableState(value)
fun mutableIntStateOf(value: Int): MutableIntState = ParcelableSnapshotMutableIntState(value)
fun mutableFloatStateOf(value: Float): MutableFloatState = ParcelableSnapshotMutableFloatState(value)
/**
 * This stub runs calculation again on every read and tracks nothing, unlike Compose, which caches
 * the result and recomputes only after a state it read changes.
 */
fun <T> derivedStateOf(calculation: () -> T): State<T> = object : State<T> { override val value: T get() = calculation() }

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value
operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) { this.value = value }
operator fun IntState.getValue(thisObj: Any?, property: KProperty<*>): Int = intValue
operator fun MutableIntState.setValue(thisObj: Any?, property: KProperty<*>, value: Int) { intValue = value }
operator fun FloatState.getValue(thisObj: Any?, property: KProperty<*>): Float = floatValue
operator fun MutableFloatState.setValue(thisObj: Any?, property: KProperty<*>, value: Float) { floatValue = value }

/** remember: the value survives recomposition until a key changes. */
@Suppress("UNCHECKED_CAST")
inline fun <T> Composer.cache(invalid: Boolean, block: () -> T): T {
    val old = rememberedValue()
    if (!invalid && old !== Composer.Empty) return old as T
    return block().also { updateRememberedValue(it) }
}

inline fun <T> remember(calculation: () -> T): T = currentComposer.cache(false, calculation)
inline fun <T> remember(key1: Any?, calculation: () -> T): T = currentComposer.run { cache(changed(key1), calculation) }
inline fun <T> remember(key1: Any?, key2: Any?, calculation: () -> T): T =
    currentComposer.run { cache(changed(key1) or changed(key2), calculation) }
inline fun <T> remember(key1: Any?, key2: Any?, key3: Any?, calculation: () -> T): T =
    currentComposer.run { cache(changed(key1) or changed(key2) or changed(key3), calculation) }
inline fun <T> remember(vararg keys: Any?, calculation: () -> T): T =
    currentComposer.run { cache(keys.fold(false) { c, k -> changed(k) or c }, calculation) }

fun <T> rememberUpdatedState(newValue: T): State<T> = remember { mutableStateOf(newValue) }.apply { value = newValue }

/** A coroutine scope on the main looper that ends when the composition forgets it. */
class CompositionScope : CoroutineScope, RememberObserver {
    override val coroutineContext = SupervisorJob() + Dispatchers.Main
    override fun onForgotten() = cancel()
}

fun rememberCoroutineScope(): CoroutineScope = remember { CompositionScope() }

class LaunchedEffectImpl(private val block: suspend CoroutineScope.() -> Unit) : RememberObserver {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var job: Job? = null
    override fun onRemembered() { job = scope.launch(block = block) }
    override fun onForgotten() = scope.cancel()
}

fun LaunchedEffect(vararg keys: Any?, block: suspend CoroutineScope.() -> Unit) {
    remember(*keys) { LaunchedEffectImpl(block) }
}

class DisposableEffectScope { inline fun onDispose(crossinline onDispose: () -> Unit): DisposableEffectResult = object : DisposableEffectResult { override fun dispose() = onDispose() } }
interface DisposableEffectResult { fun dispose() }
class DisposableEffectImpl(private val effect: DisposableEffectScope.() -> DisposableEffectResult) : RememberObserver {
    private var result: DisposableEffectResult? = null
    override fun onRemembered() { result = DisposableEffectScope().effect() }
    override fun onForgotten() { result?.dispose() }
}
fun DisposableEffect(vararg keys: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) {
    remember(*keys) { DisposableEffectImpl(effect) }
}
/**
 * The effect runs at once during composition here, while Compose runs it only after the
 * composition has been applied.
 */
fun SideEffect(effect: () -> Unit) = effect()

/** collectAsState: the flow's latest value as a state, collected while the composition remembers it. */
class FlowState<T>(initial: T, private val flow: Flow<T>) : RememberObserver {
    val state = mutableStateOf(initial)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    override fun onRemembered() { scope.launch { flow.collect { state.value = it } } }
    override fun onForgotten() = scope.cancel()
}
fun <T> StateFlow<T>.collectAsState(context: Any? = null): State<T> = collectAsState(value, context)
/**
 * The context argument is ignored and the flow alone is the remember key, unlike Compose, which
 * collects in that context and also keys on it.
 */
fun <T : R, R> Flow<T>.collectAsState(initial: R, context: Any? = null): State<R> = remember(this) { FlowState(initial, this) }.state

fun CompositionLocalProvider(vararg values: ProvidedValue<*>, content: () -> Unit) {
    val c = currentComposer
    c.startProviders(values)
    content()
    c.endProviders()
}

fun key(vararg keys: Any?, block: () -> Unit) {
    val c = currentComposer
    c.startGroup(keys.toList())
    block()
    c.endGroup()
}
