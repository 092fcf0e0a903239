// Stand-in: kotlinx-coroutines' flows, the view-model scope and paging's PagingData/cachedIn under the names the picker's view model calls.
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

typealias ScopedViewModel = ViewModel
typealias MutableValueFlow = MutableStateFlow<Any?>
typealias ValueStateFlow = StateFlow<Any?>
typealias OverflowPolicy = BufferOverflow

object ValueFlows { fun mutable(value: Any?): MutableValueFlow = MutableStateFlow(value) }

object ViewModelScopes { fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope }

object ViewModelFlows {
    fun stateIn(viewModel: ViewModel, flow: Flow<Any?>, initial: Any?): ValueStateFlow =
        flow.stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, initial)
}

object Coroutines {
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend (CoroutineScope) -> Any?, flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block(this) }
}

/** A flow operator by kind: 3 drops nulls (filterNotNull). */
class MappedFlow(source: Flow<Any?>, kind: Int) : Flow<Any?> by source.filterNotNull()

/** transformLatest over a lowered transform (collector, value, continuation): a new upstream value cancels the transform of the previous one. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class LatestTransformFlow(transform: uk2<Any?, Any?, Any?, Any?>, upstream: Flow<Any?>, context: CoroutineContext, capacity: Int, overflow: BufferOverflow) :
    Flow<Any?> by upstream.transformLatest({ suspendCoroutineUninterceptedOrReturn<Any?> { c -> transform.e(this, it, c) } })

/** flow { block() }. */
class BlockFlow(block: suspend (FlowCollector<Any?>) -> Unit, kind: Int) : Flow<Any?> by flow({ block(this) })

/** combine(a, b) { x, y -> transform(x, y) }. */
class CombinedFlow(first: Flow<Any?>, second: Flow<Any?>, transform: suspend (Any?, Any?) -> Any?, kind: Int) :
    Flow<Any?> by combine(first, second, { a, b -> transform(a, b) })

/** Paging's PagingData: the flow of loaded items (each value the full item list so far). */
class PagedData(val pages: Flow<Any?>, val uiReceiver: Any?, val hintReceiver: Any?, val callback: Any?) {
    companion object {
        @JvmField val emptyHintReceiver: Any = Any()
        @JvmField val emptyUiReceiver: Any = Any()
    }
}

/** Paging's first, empty page event. */
class PageEventSource : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emit(emptyList<Any?>())
}

object LambdaSingletons { @JvmField val pagingDefault: () -> Any? = { null } }

/** Paging's cachedIn: the latest PagingData shared in [scope]. */
object PagingFlows { fun cachedIn(flow: Flow<Any?>, scope: CoroutineScope): Flow<Any?> = flow.shareIn(scope, SharingStarted.Eagerly, 1) }

object SharedHelpers { suspend fun awaitFirst(flow: Flow<Any?>): Any? = flow.first() }

/** isLoading's values once it is false. */
class LoadingFilterFlow(source: Flow<Any?>, kind: Int) : Flow<Any?> by source.filter({ it == false })

object CollectionHelpers {
    fun firstItem(items: Iterable<*>?): Any? = items?.firstOrNull()
    fun <T> toSet(items: Iterable<T>?): Set<T>? = items?.toSet()
}
