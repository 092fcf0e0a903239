// Stand-in names for CoroutineRouter: media3's playlist internals (ExoPlayerImpl.setMediaItems), okio's sink, kotlinx-coroutines' blocking and job internals, the thumbnail/permission compat calls.
package unnamed

import android.app.Activity
import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import java.io.OutputStream
import java.util.Random
import java.util.concurrent.atomic.AtomicReference

// media3: a media item and its parts
class LocalConfiguration(val uri: Uri, val mimeType: String?, val drm: Any?, val keys: List<Any>, val subtitles: List<Any?>, val imageDurationMs: Long)
object ArrayBackedList { @JvmField val EMPTY: List<Any?> = emptyList() }
class ClippingBuilder
class ClippingProperties(val builder: ClippingBuilder)
class LiveConfigBuilder
class LiveConfig(val builder: LiveConfigBuilder)
object MediaDetails { @JvmField val EMPTY = MediaDetails }
object RequestDetails { @JvmField val EMPTY = RequestDetails }
class MediaItemData(val mediaId: String, val clipping: ClippingProperties, val localConfiguration: LocalConfiguration?, val live: LiveConfig, val metadata: Any, val request: Any)
class ImmutableSequence(private val items: List<Any?>) {
    val length get() = items.size
    fun get(index: Int) = items[index]
    companion object { @JvmStatic fun singleton(item: Any?) = ImmutableSequence(listOf(item)) }
}

// media3: the playlist the player keeps
open class BaseSource(val mediaItem: MediaItemData?)
fun interface SourceFactory { fun createSource(item: MediaItemData?): BaseSource }
class SourceHolder(val mediaSource: BaseSource?, val lazyPreparation: Boolean) { val uid = Any() }
class HolderSnapshot(val uid: Any, val mediaSource: BaseSource?)
class ShuffleOrder(val order: IntArray, val random: Random) {
    /**
     * New indices are appended in order at the end; media3's DefaultShuffleOrder.cloneAndInsert
     * puts them at random positions.
     */
    fun extended(count: Int) = ShuffleOrder(order + IntArray(count) { order.size + it }, random)
}
class PlaylistTimeline(holders: List<Any?>, val shuffleOrder: ShuffleOrder) {
    val windowCount = holders.size
    fun isEmpty() = windowCount == 0
    fun firstWindowIndex(shuffled: Boolean) = if (isEmpty()) -1 else if (shuffled) shuffleOrder.order.first() else 0
}
class IllegalSeekException : IllegalStateException()
class PeriodId(val periodUid: Any)
class PlaybackInfo(val timeline: PlaylistTimeline, val periodId: PeriodId, val state: Int) {
    fun withState(state: Int) = PlaybackInfo(timeline, periodId, state)
}
class MediaSourceListUpdate(val holders: List<Any?>, val shuffleOrder: ShuffleOrder, val windowIndex: Int, val positionUs: Long)
class PlayerMessage(val what: Int, val obj: Any?, private val target: MutableList<PlayerMessage>) { fun send() { target.add(this) } }
class PlayerHandler { val sent = ArrayList<PlayerMessage>(); fun obtain(what: Int, obj: Any?) = PlayerMessage(what, obj, sent) }
class InternalPlayer { val handler = PlayerHandler() }
/**
 * Both checks match Long.MIN_VALUE + 1, so only that value passes through unchanged. media3's
 * Util.msToUs also returns Long.MIN_VALUE (C.TIME_END_OF_SOURCE) unchanged, while here it is
 * multiplied by 1000.
 */
object TimeUtil { @JvmStatic fun toMicros(ms: Long) = if (ms == Long.MIN_VALUE + 1 || ms == -9223372036854775807L) ms else ms * 1000 }

/** media3's ExoPlayerImpl: its playlist, shuffle order and playback info, which setMediaItems rewrites. */
open class PlayerImpl(val sourceFactory: SourceFactory) : ExoPlayer {
    override val playWhenReady = false
    val holders = ArrayList<HolderSnapshot>()
    var shuffleOrder = ShuffleOrder(IntArray(0), Random())
    var pendingOperations = 0
    val lazyPreparation = false
    val shuffleEnabled = false
    val internalPlayer = InternalPlayer()
    var playbackInfo = PlaybackInfo(PlaylistTimeline(emptyList(), shuffleOrder), PeriodId(Any()), 1)
    var prepared = false
    /**
     * This does nothing here; media3's ExoPlayerImpl checks that it is called on the application
     * thread.
     */
    fun verifyThread() {}
    fun currentIndexOf(info: PlaybackInfo) = if (info.timeline.isEmpty()) -1 else 0
    fun currentPosition() = 0L
    fun periodPosition(timeline: PlaylistTimeline, index: Int, positionMs: Long): Any? = if (index == -1) null else index
    fun maskTimeline(info: PlaybackInfo, timeline: PlaylistTimeline, position: Any?) =
        PlaybackInfo(timeline, if (position == null) info.periodId else PeriodId(timeline), info.state)
    fun contentPositionOf(info: PlaybackInfo) = 0L
    /**
     * This only stores the new info; media3's ExoPlayerImpl also compares it with the old info and
     * notifies the player's listeners.
     */
    fun updatePlaybackInfo(info: PlaybackInfo, reason: Int, periodChanged: Boolean, discontinuity: Int, positionUs: Long, oldIndex: Int, repeat: Boolean) { playbackInfo = info }
    /**
     * This only sets a flag; media3's ExoPlayerImpl prepares the media sources of the playlist.
     */
    fun prepare() { prepared = true }
}

// okio: a file sink
class Timeout
class StreamSink(val out: OutputStream, val timeout: Timeout)
fun interface DataSource { fun readAll(out: OutputStream): Long }
class BufferedSink(private val sink: StreamSink) : AutoCloseable {
    fun writeAll(source: DataSource?): Long = source!!.readAll(sink.out)
    override fun close() = sink.out.close()
}

// kotlinx-coroutines: launch, blocking bridges, jobs
object Launcher {
    @JvmStatic fun launch(scope: CoroutineScope?, context: CoroutineDispatcher?, start: CoroutineStart?, block: suspend (CoroutineScope) -> Any?, flags: Int) =
        Coroutines.launch(scope!!, context, start, block, flags)
    @JvmStatic fun start(scope: CoroutineScope, context: CoroutineDispatcher, start: CoroutineStart, block: suspend (CoroutineScope) -> Any?) =
        Coroutines.launch(scope, context, start, block, 0)
}
fun CoroutineScope.getCoroutineContext() = coroutineContext
fun Job.isCompleted() = isCompleted
fun Analytics.scopeOf(viewModel: androidx.lifecycle.ViewModel?): CoroutineScope = ViewModelScopes.scopeOf(viewModel!!)
typealias StartMode = CoroutineStart
typealias Dispatcher = CoroutineDispatcher
object DispatcherKey { @JvmField val KEY = kotlin.coroutines.ContinuationInterceptor }
object JobKey { @JvmField val KEY = Job }
object GlobalScopeRef { @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class) @JvmField val INSTANCE: CoroutineScope = GlobalScope }
object Deferreds { @JvmStatic fun create() = CompletableDeferred<Any?>() }
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
fun CompletableDeferred<Any?>.completedValue(): Any? = getCompleted()
/** A two-value task: kind 17 starts the selector and completes the deferred with what it returns. */
class PairTask(private val first: Any?, private val second: Any?, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = (first as CompletableDeferred<Any?>).complete(
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { (second as ApiSuspendable).invoke(scope, it) })
}
/** Awaits the deferred (kind 19). */
class DeferredTask(private val deferred: CompletableDeferred<Any?>, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = deferred.await()
}
object BlockingRunner { @JvmStatic fun runOn(dispatcher: CoroutineDispatcher, block: suspend (CoroutineScope) -> Any?): Any? = runBlocking(dispatcher) { block(this) } }
/** Cancels the previous job and waits for it, then leaves the slot to the new one (kind 4). */
class JobTask(private val previous: Job?, private val slot: JobSlot, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? { previous?.cancel(); previous?.join(); return Unit }
}
class JobSlot { @JvmField val reference = AtomicReference<Any?>() }
/** runInterruptible's ThreadState: attached to the job, its state word read and set through Unsafe. */
class BlockingTask() : (Throwable?) -> Unit {
    /** A blocking run's body (ComposeErrors.runInterrupting's kind 19). */
    constructor(block: Any?, continuation: Any?, kind: Int) : this() { this.block = block }
    @JvmField var block: Any? = null
    @Volatile @JvmField var state = 0
    var parentHandle: kotlinx.coroutines.DisposableHandle? = null
    override fun invoke(cause: Throwable?) {}
    fun complete() { state = 1; parentHandle?.dispose() }
    companion object {
        @JvmField val STATE_OFFSET: Long = UnsafeAccess.UNSAFE.objectFieldOffset(BlockingTask::class.java.getDeclaredField("state"))
        @JvmStatic fun illegalState(state: Int): Nothing = throw IllegalStateException("Illegal state $state")
    }
}
object UnsafeAccess {
    @JvmField val UNSAFE: sun.misc.Unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").run { isAccessible = true; get(null) as sun.misc.Unsafe }
}
object JobLinks {
    @JvmStatic fun jobOf(context: kotlin.coroutines.CoroutineContext) = context[Job]!!
    /**
     * onCancelling is ignored, so the handler runs only on completion and not when the job starts
     * cancelling, as kotlinx-coroutines' internal invokeOnCompletion(onCancelling = true) would
     * do.
     */
    @JvmStatic fun attach(job: Job, onCancelling: Boolean, handler: (Throwable?) -> Unit) = job.invokeOnCompletion(handler)
}
typealias BlockingAction = () -> Any?
typealias ScopeHandle = CoroutineScope
class ScopeHandleImpl(private val value: Any?) : CoroutineScope by GlobalScope { fun current() = value }
fun interface Transform { fun invoke(value: Any?): Any? }
open class VersionedItem(@JvmField val version: Int)
class CompletedItem(version: Int) : VersionedItem(version)
class FailureResult(val exception: Throwable)
class FailedResult private constructor() { companion object { @JvmField val INSTANCE = FailedResult() } }
class UnexpectedBranchError(code: Int) : IllegalStateException()
object ResultChecks { @JvmStatic fun throwOnFailure(result: Any?) = gd0.A(result) }

// Kotlin collections and text
object ListOps {
    @JvmStatic fun toArrayList(items: Collection<Any?>) = ArrayList(items)
    @JvmStatic fun concat(a: Collection<Any?>, b: Collection<Any?>) = a + b
    @JvmStatic fun firstOrNull(items: List<Any?>) = items.firstOrNull()
}
fun ListBuilders.listOfNonNull(item: Any?) = listOfNotNull(item)
object StringOps { @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean) = text.startsWith(prefix, ignoreCase) }

// Android compat and imaging
object ResolverCompat { @JvmStatic fun loadThumbnail(resolver: ContentResolver, uri: Uri?, size: Size): Bitmap = resolver.loadThumbnail(uri!!, size, null) }
object PermissionCompat { @JvmStatic fun checkSelfPermission(context: android.content.Context, permission: String) = context.checkSelfPermission(permission) }
object PermissionRequests { @JvmStatic fun request(activity: Activity, permissions: Array<String>, code: Int) = activity.requestPermissions(permissions, code) }
class BitmapImage(val bitmap: Bitmap)
object ImagePainters { @JvmStatic fun fromImage(image: BitmapImage): Any = image }
