// Stand-in: paging's internals (PageFetcher's generations, PagingSource, PagingState, cachedIn's multicast) and kotlinx-coroutines' flow helpers (emitAll, flowOf, distinctUntilChanged, a supervisor job) under the names SuspendStateMachine's cases call.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transform

typealias cd2 = Flow<Any?>

/** flowOf(value). */
class ValueFlow(value: Any?, kind: Int) : Flow<Any?> by flowOf(value)

/** FlowCollector.emitAll(flow), lowered. */
fun j63.s(collector: Any?, flow: Any?, continuation: b11): Any? =
    continuation.runLowered { (collector as FlowCollector<Any?>).emitAll(flow as Flow<Any?>) }

/** distinctUntilChanged. */
fun h75.n(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()

/** SupervisorJob(). */
fun oo6.g(): Job = SupervisorJob()

/** combine's five-argument transform, lowered (continuation last). */
interface wk2 { fun l(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, continuation: Any?): Any? }

/** PagingData. */
typealias oo4 = PagedData

/** cachedIn's scope. */
typealias ul0 = CoroutineScope

/** cachedIn's multicast: the pages shared in [scope]. */
fun m54(scope: ul0, parent: oo4): oo4 =
    PagedData(parent.pages.shareIn(scope, SharingStarted.Lazily, 1), parent.uiReceiver, parent.hintReceiver, parent.callback)

/** PagingSource. */
interface rs

/** A loaded page: its items and the keys before (b) and after (c) it. */
class PagingPage(@JvmField val data: List<Any?>, @JvmField val b: Any?, @JvmField val c: Any?)

/** PagingState: the loaded pages (a), the anchor position (b); a(position) the page closest to it. */
class ap4(@JvmField val a: List<PagingPage>, @JvmField val b: Int?) {
    fun a(position: Int): PagingPage? {
        var index = position
        for (page in a) {
            if (index < page.data.size) return page
            index -= page.data.size
        }
        return a.lastOrNull()
    }
}

/** The remote mediator's accessor; c its load-state flow. */
class PagingRemote(@JvmField val c: Any?)

/** PageFetcher: b the initial key, d the remote accessor; a(previous) a new PagingSource; refresh() asks for the next generation. */
class an4(private val sourceFactory: () -> rs, @JvmField val b: Any?, @JvmField val d: PagingRemote) {
    var refreshes = 0
    fun a(previous: rs?, continuation: b11): Any? = sourceFactory()
    fun refresh() { refreshes++ }
}

/** PageFetcherSnapshot: b the source (and b(continuation) its current state), i its job, j its page events. */
class mn4(@JvmField val key: Int?, @JvmField val b: rs?, @JvmField val handler: Any?, @JvmField val remote: ValueFlow, @JvmField val state: ap4?,
          @JvmField val refresh: () -> Unit) {
    @JvmField val i: Job = SupervisorJob()
    @JvmField val j: Flow<Any?> = flowOf(state)
    fun b(continuation: b11): Any? = state
}

/** A generation: its snapshot (a), the state it started from (b), its job (c). */
class ym4(@JvmField val a: mn4, @JvmField val b: ap4?, @JvmField val c: Job)

/** The fetcher's UI receiver. */
class b84(@JvmField val fetcher: an4, @JvmField val remote: Any?)

/** The snapshot's hint receiver. */
class MergedLambda(@JvmField val snapshot: Any?, val kind: Int)

/** A bound reference to an4.refresh(). */
class MergedReference(kind: Int, private val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, arity: Int) : () -> Unit {
    override fun invoke() = (receiver as an4).refresh()
}

/** PagingData's default cached-page callback. */
object zm3 { @JvmField val f: () -> Any? = { null } }

/** A page-event step that passes each event on. */
class of0(arity: Int, kind: Int, completion: Any?) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) = collector.emit(value)
}

/** The page events through [step]. */
fun CombinedFlow(kind: Int, events: Flow<Any?>, step: of0): Flow<Any?> = events.transform { step(this, it) }
