// Stand-ins for Kotlin's sequence, string, closeable and flow helpers (generateSequence, constrainOnce, map, toList, trim, use, flow { }.buffer) under the names MediaAlbumRepository calls.
package unnamed

import java.io.Closeable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class GeneratedSequence<T : Any>(private val seed: () -> T?, private val next: (T) -> T?) : Sequence<T> by generateSequence(seed, next)

class NextValueFunction(val kind: Int, private val function: () -> Any?) : (Any?) -> Any? {
    override fun invoke(previous: Any?): Any? = function()
}

class SingleUseSequence<T>(sequence: Sequence<T>) : Sequence<T> by sequence.constrainOnce()

class MediaItemFlow<T, R>(sequence: Sequence<T>, transform: (T) -> R, val kind: Int) : Sequence<R> by sequence.map(transform)

object FlowUtils {
    @JvmStatic fun toList(sequence: Sequence<*>): List<Any?> = sequence.toList()
}

object StringUtils {
    @JvmStatic fun trim(text: String): CharSequence = text.trim()
    @JvmStatic fun concat(vararg parts: String): String = parts.joinToString("")
}

object CloseableUtils {
    @JvmStatic fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) closeable.close() else try { closeable.close() } catch (e: Throwable) { cause.addSuppressed(e) }
    }
}

object EmptyListHolder {
    @JvmField val INSTANCE: List<Any?> = emptyList()
}

class FlowSource<T>(flow: Flow<T>) : Flow<T> by flow

class FlowBuilder(val block: LoadAlbumsLambda, val context: Any?)

class ChannelFlowWrapper(builder: FlowBuilder, config: PagingConfigType) {
    @JvmField val flow: FlowSource<List<*>?> = FlowSource(flow { emit(builder.block.invoke()) }.buffer(config.pageSize))
}
