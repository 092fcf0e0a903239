/*
 * Runs one of two coroutine jobs chosen by tag, keeping constructor arguments in untyped fields.
 * Tag 0 collects one FlowSource from a shared array into a shared ResultChannel, and a counter
 * shared by its sibling jobs lets the last one to finish close the channel. Tag 1 steps a
 * TaskRunner again and again, picking each round's limit from the mode and active state, until a
 * step returns false.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope

class ParallelLoadCoroutine private constructor(
    private val tag: Int,
    private val source: Any,
    private val handle: Any,
    private val index: Int,
    private val target: Any
) {
    /**
     * The flow array goes into source, the counter into handle and the channel into target, and
     * index picks the flow this job collects.
     */
    constructor(flows: Array<FlowSource>, index: Int, remaining: AtomicInteger, channel: ResultChannel) :
        this(0, flows, remaining, index, channel)

    /**
     * Mode goes into source, active state into handle, limit into index and runner into target.
     */
    constructor(mode: LimitMode, activeState: ActiveState, limit: Int, runner: TaskRunner) :
        this(1, mode, activeState, limit, runner)

    operator suspend fun invoke(scope: CoroutineScope) {
        when (tag) {
            0 -> {
                val remaining = handle as AtomicInteger
                val channel = target as ResultChannel
                // The decrement sits in finally so it also runs when collection throws or is
                // cancelled. If the counter starts at 3, the third source to end takes it to 0 and
                // closes the channel.
                try {
                    ((source as Array<*>)[index] as FlowSource).collect(IndexedCollector(index, 0, channel))
                } finally {
                    // The last finished source closes the shared channel.
                    if (remaining.decrementAndGet() == 0) {
                        channel.close(null)
                    }
                }
            }
            else -> {
                // Keeps stepping the runner until it reports no further work.
                do {
                    // The stored limit applies only for LimitWhenInactive while inactive: with
                    // limit 8 an inactive state gives 8, and an active one gives Int.MAX_VALUE.
                    val limit = when (source as LimitMode) {
                        LimitMode.LimitWhenInactive -> if ((handle as ActiveState).isActive) Int.MAX_VALUE else index
                        else -> Int.MAX_VALUE
                    }
                    val runner = target as TaskRunner
                    val more = (
                        if (limit == Int.MAX_VALUE) {
                            // An Int.MAX_VALUE limit steps through RunnerSupport. Any other limit
                            // runs the step inside a frame from the context's frame clock.
                            RunnerSupport.await(RunnerStep(runner, limit, 0))
                        } else {
                            FrameClocks.of(coroutineContext).withFrame(RunnerStep(runner, limit, 1))
                        }
                    ) as Boolean
                } while (more)
            }
        }
    }
}
