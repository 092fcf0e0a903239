// Stand-in names: the kotlinx-coroutines, Kotlin collection, paging, Room and Compose animation calls ScreenSuspendLambda's and UiEventHandler's bodies make, each in the lowered (continuation-last) form they are called in.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs a suspend block in the lowered form: the caller's continuation last, the suspended marker or the value back. */
fun <T> b11.runLowered(block: suspend () -> T): Any? = block.startCoroutineUninterceptedOrReturn(this)

/** Calls a lowered two-argument body (value, continuation) from suspend code. */
suspend fun callBody(body: Any?, value: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { (body as (Any?, Any?) -> Any?)(value, it) }

/** A lowered body's coroutine context (ContinuationImpl.getContext). */
fun b11.getContext(): CoroutineContext = context

/** Flow.collect(action) with a lowered (value, continuation) action. */
object j63 {
    @JvmStatic fun k(flow: Any?, action: Any?, continuation: b11): Any? =
        continuation.runLowered { (flow as Flow<Any?>).collect { callBody(action, it) } }
}

/** Flow.collect(collector): a FlowCollector, or a lowered (value, continuation) body. */
fun Flow<*>.b(collector: Any?, continuation: b11): Any? = continuation.runLowered {
    collect { if (collector is FlowCollector<*>) (collector as FlowCollector<Any?>).emit(it) else callBody(collector, it) }
}

/** Kotlin's collections: oo0.U toList, oo0.J plus. */
fun oo0.U(items: Iterable<*>): List<Any?> = items.toList()
fun oo0.J(items: Iterable<*>, other: Iterable<*>): List<Any?> = items.toList() + other
/** The counter-overflow throw (throwCountOverflow). */
fun fo0.k(): Nothing = throw ArithmeticException("Count overflow has happened.")

/** Ref.ObjectRef. */
class fb5 { @JvmField var a: Any? = null }

/** ReadonlyStateFlow: a state flow seen read-only. */
class d85(flow: StateFlow<Any?>) : StateFlow<Any?> by flow
/** A flow passed on as it is (the events' wrapper of the picker). */
class StateFlowAdapter(flow: Flow<Any?>, kind: Int) : Flow<Any?> by flow
/** ChannelAsFlow: a channel's elements as a flow. */
class zi0(channel: ReceiveChannel<Any?>, consume: Boolean) : Flow<Any?> by channel.receiveAsFlow()

/** delay(ms). */
fun tt5.n(millis: Long, continuation: b11): Any? = continuation.runLowered { delay(millis) }
/** The app's safe API call (ScopeRunner.runScoped) over a lowered call: ApiSuccess with the body, or ApiError. */
fun oo6.z(lookup: SuspendCallLambda, continuation: b11): Any? =
    continuation.runLowered { ScopeRunner.runScoped { lookup.run() as ApiResponse<*> } }
/** snapshotFlow: the value that the reader reads, once. */
fun oo6.E(reader: () -> Any?): Flow<Any?> = flow { emit(reader()) }
/** coroutineScope { block(scope) } for a lowered (scope, continuation) body. */
fun nn2.m(block: Any?, continuation: b11): Any? =
    continuation.runLowered { kotlinx.coroutines.coroutineScope { callBody(block, this) } }

/** BufferOverflow and EmptyCoroutineContext under the lowered names. */
object vc0 { @JvmField val SUSPEND = BufferOverflow.SUSPEND }
object cv1 { @JvmField val a: CoroutineContext = EmptyCoroutineContext }

/** A transform body kept for a flow pipeline (a template: the pipeline runs its copies). */
class TransformLambda(@JvmField val block: Any, completion: b11?, kind: Int)
/** mapLatest-style transform: each upstream value goes through the transform's body and its result to the collector. */
class gj0(private val transform: TransformLambda, private val upstream: Flow<Any?>, context: CoroutineContext, capacity: Int, overflow: BufferOverflow) {
    fun b(collector: FlowCollector<Any?>, continuation: b11): Any? =
        continuation.runLowered { upstream.collect { collector.emit(callBody(transform.block, it)) } }
}

/** Compose animation: g03.z spring(dampingRatio, stiffness), ca3.B animate(from, to, spec, onFrame), ph.a Animatable.animateTo. */
class SpringSpec(@JvmField val dampingRatio: Float, @JvmField val stiffness: Float)
fun g03.z(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int) = SpringSpec(dampingRatio, stiffness)
/** Moves from start to target in ten frames of 16 ms, handing each value to the frame callback. */
fun ca3.B(start: Float, target: Float, spec: Any?, onFrame: (Any?, Any?) -> Any?, continuation: b11, mask: Int): Any? = continuation.runLowered {
    for (step in 1..10) { delay(16); onFrame(start + (target - start) * step / 10f, 0f) }
}
object ph {
    @JvmStatic fun a(progress: androidx.compose.runtime.MutableFloatState, target: Float, spec: Any?, continuation: b11, mask: Int): Any? =
        ca3.B(progress.floatValue, target, spec, { value, _ -> progress.floatValue = value as Float; Unit }, continuation, mask)
}
/** The frame clock of a coroutine context (MonotonicFrameClock.withFrameNanos): a frame every 16 ms. */
class FrameClock { fun k(onFrame: Any?, continuation: b11): Any? = continuation.runLowered { delay(16); callBody(onFrame, System.nanoTime()) } }
object sb1 { @JvmStatic fun N(context: CoroutineContext) = FrameClock() }
class FrameAction private constructor() { companion object { @JvmField val INSTANCE = FrameAction() } }
class FrameLambda(@JvmField val action: Any?, kind: Int) : (Any?, Any?) -> Any? { override fun invoke(frameTime: Any?, continuation: Any?): Any? = Unit }
/** Channel.receive. */
fun ReceiveChannel<*>.d(continuation: b11): Any? = continuation.runLowered { receive() }

/** Paging's RemoteMediator.InitializeAction; dd2 a FlowCollector, d its emit. */
enum class zc5 { LAUNCH_INITIAL_REFRESH, SKIP_INITIAL_REFRESH }
typealias dd2 = FlowCollector<Any?>
fun FlowCollector<Any?>.d(value: Any?, continuation: b11): Any? = emit(value, continuation)

/** Room's CoroutinesRoom.createFlow: the query's result, again after each write to the tables. */
fun wf4.y(db: androidx.room.RoomDatabase, inTransaction: Boolean, tables: Array<String>, query: java.util.concurrent.Callable<Any?>): Flow<Any?> =
    db.watch(tables) { query.call() }

/** retrofit's Response: b its body. */
typealias gg5 = retrofit2.Response<*>
val gg5.b: Any? get() = body()

/** Kotlin's Pair, under the name the bodies build and read it with. */
typealias PlanSource = Pair<Any?, Any?>

/** Chucker's transactions list (dp6) and its export: the view model, the repository with its dao, the query and the share file. */
abstract class dp6 : android.app.Fragment() {
    abstract val a: Lazy<Any?>
    fun requireContext(): android.content.Context = context
    fun requireActivity(): android.app.Activity = activity
}
class js3
class TransactionDao(@JvmField val b: androidx.room.RoomDatabase)
class TransactionDatabase(private val dao: TransactionDao) { fun w() = dao }
class TransactionRepository(@JvmField val a: TransactionDatabase)
private var transactionRepository: TransactionRepository? = null
val xc.o: TransactionRepository? get() = transactionRepository
object qi5 { @JvmStatic fun e(argCount: Int, sql: String) = androidx.room.RoomSQLiteQuery.acquire(sql, argCount) }
typealias ki5 = androidx.room.RoomDatabase
/** Reads the query's rows as column maps. */
class ov2(private val dao: TransactionDao, private val query: androidx.room.RoomSQLiteQuery, kind: Int) : java.util.concurrent.Callable<Any?> {
    override fun call(): Any? = dao.b.query(query).use { c -> List(c.count) { c.moveToPosition(it); (0 until c.columnCount).associate { i -> c.getColumnName(i) to c.getString(i) } } }
}
/** CoroutinesRoom.execute: the callable on the IO dispatcher. */
class RoomExecutor { fun e(db: ki5, signal: android.os.CancellationSignal, callable: java.util.concurrent.Callable<Any?>, continuation: b11): Any? =
    continuation.runLowered { withContext(kotlinx.coroutines.Dispatchers.IO) { callable.call() } } }
val p41.d: RoomExecutor get() = RoomExecutor()
class sh(@JvmField val items: List<*>)
/** Writes the transactions to a text file in the cache and gives the share chooser for it. */
object on2 {
    @JvmStatic fun B(sharable: sh, activity: android.app.Activity, fileName: String, title: String, subject: String, label: String, continuation: b11): Any? =
        continuation.runLowered {
            withContext(kotlinx.coroutines.Dispatchers.IO) {
                val text = sharable.items.joinToString("\n")
                java.io.File(activity.cacheDir, fileName).writeText(text)
                android.content.Intent.createChooser(android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(android.content.Intent.EXTRA_SUBJECT, subject).putExtra(android.content.Intent.EXTRA_TEXT, text), title)
            }
        }
}

/** Dispatchers (kl1.a) and its IO dispatcher (pe1.c); ev3.Q withContext(context, block) for a lowered (scope, continuation) body. */
object kl1 { @JvmField val a = kotlinx.coroutines.Dispatchers }
object pe1 { @JvmField val c: CoroutineContext = kotlinx.coroutines.Dispatchers.IO }
fun ev3.Q(context: CoroutineContext, block: Any?, continuation: b11): Any? = continuation.runLowered { withContext(context) { callBody(block, this) } }
typealias f31 = CoroutineScope
