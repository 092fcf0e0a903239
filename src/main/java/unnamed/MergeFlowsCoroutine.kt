/*
 * Combines several flows by collecting each one in its own child coroutine, which pushes indexed
 * updates into a shared channel. The loop below keeps the latest value per flow and calls
 * onAllFlows only once every flow has produced a value. The same values array is passed on every
 * call and keeps changing afterward.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

suspend fun CoroutineScope.mergeFlows(
    vararg flows: Flow<Any?>,
    onAllFlows: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
    flowCollector: FlowCollector<Any?>
) {
    val size = flows.size
    if (size == 0) return
    val values = arrayOfNulls<Any?>(size)
    values.fill(UNINITIALIZED)
    val channel = Channel<FlowUpdate>(size)
    val running = AtomicInteger(size)
    var unseenCount = size
    flows.indices.forEach { idx ->
        launch {
            try {
                flows[idx].collect { value ->
                    channel.send(FlowUpdate(idx, value))
                }
            } finally {
                // The last collector to finish, whether normally or by failure, closes the
                // channel, and that ends the receive loop.
                if (running.decrementAndGet() == 0) channel.close()
            }
        }
    }
    val seen = ByteArray(size)
    var seenCount: Byte = 0
    while (true) {
        seenCount++
        var update = channel.receiveCatching().getOrNull() ?: break
        // Drain what is already buffered, until a flow reports twice in the same round
        while (true) {
            val index = update.index
            val previous = values[index]
            values[index] = update.value
            if (previous === UNINITIALIZED) unseenCount--
            if (seen[index] == seenCount) break
            seen[index] = seenCount
            update = channel.tryReceive().getOrNull() ?: break
        }
        if (unseenCount == 0) {
            onAllFlows(flowCollector, values)
        }
    }
}
