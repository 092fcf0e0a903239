/*
 * The objects ScreenSuspendLambda's kinds act on, as its bodies read them, joined to the app's
 * classes where one holds the job: the IP-info lookup (kind 4, SuspendCallLambda 2), the batch
 * and segment states (12, 13), the token refresh (28, TokenRepository) and the screens' event
 * collectors (CoroutineRouter, UiEventHandler). The other receivers are the members the bodies
 * call, for the classes that start them.
 */
package unnamed

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.MutableFloatState
import androidx.room.RoomDatabase
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Occasion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** Kind 4's lookup: the app's IP-info call. */
fun AppSuspendLambda(app: Any?, completion: b11?, kind: Int) = SuspendCallLambda(kind, app)

/** Kinds 17 (premium purchases) and 22 collect into UiEventHandler; kinds 8, 14, 26 run CoroutineRouter. */
typealias ClothesFilterRepositoryHolder = UiEventHandler

/** Kind 4 saves the country in the lowered form. */
fun SessionPreferences.setCountryCode(country: String, continuation: b11): Any? = continuation.runLowered { setCountryCode(country) }

/** Kind 12: the multiple-clothe import's batch, published for the review sheet once all its picks are queued. */
typealias Analytics9 = BatchSource
fun BatchSource.observe(continuation: b11): Any? { publish(); return wv6.a }

/** Kind 13: the segmented control's state, moved one segment back. */
typealias Analytics10 = SegmentState
fun SegmentState.currentIndex() = selectedIndex()

/** Kind 28: the token refresh over the token API, for this device. */
typealias Analytics23 = TokenRepository
class DeviceIdSource(private val context: Context) {
    fun fetch(continuation: b11): Any? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
val TokenRepository.deviceIdSource get() = DeviceIdSource(context)
val TokenRepository.tokenApi get() = publicApiClient
fun PublicApiClient.refresh(deviceId: String, continuation: b11): Any? = continuation.runLowered { refresh(deviceId) }

/** Kind 7: the editor's state, set to a page. */
interface EditorStateHolder { fun setState(index: Int, offset: Int) }

/** Kind 1: an upload task whose value the reader reads and whose collector takes the results. */
interface UploadTask { fun current(): Any?; suspend fun accept(value: Any?) }
class ValueReader(private val task: UploadTask, kind: Int) : () -> Any? { override fun invoke() = task.current() }
class TaskCollector(private val task: UploadTask, kind: Int) : FlowCollector<Any?> { override suspend fun emit(value: Any?) = task.accept(value) }

/** The asset picker's event handler (kind 9: nothing emits picker events yet) and the upload transform (15: the value as it is). */
class ActionLambda(private val receiver: Any?, completion: b11?, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(value: Any?, continuation: Any?): Any? = if (kind == 15) value else wv6.a
}

/** Kind 2: the drag panel, with its offset, its velocity samples and its open position. */
interface Analytics2 { val state: MutableFloatState; val samples: List<*>; val base: Float }
class OffsetUpdater(private val panel: Analytics2, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(value: Any?, velocity: Any?): Any? { panel.state.floatValue = value as Float; return wv6.a }
}

/** Kinds 3 and 27: a source of values, collected into the change collector. */
interface ValueSource { fun flow(): Flow<Any?> }
interface Analytics3 { val source: ValueSource }
interface Analytics22 { val source: ValueSource }
/** Keeps the latest value in first, the one before it in second, and counts changes in third. */
class ChangeCollector(private val first: fb5, private val second: fb5, private val third: fb5, target: Any?, kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) { second.a = first.a; first.a = value; third.a = ((third.a as Int?) ?: 0) + 1 }
}
class Analytics29(kind: Int, private val latest: fb5, target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) { latest.a = value }
}

interface Analytics4 { suspend fun settle(arg: Any?) }
object mi5 { @JvmStatic fun P(target: Analytics4, arg: Any?, continuation: b11): Any? = continuation.runLowered { target.settle(arg) } }
interface Analytics5 { fun execute(continuation: b11): Any? }
/** Kind 9: the premium dialog's holder; NONE shows no dialog. */
interface Analytics6 { fun onEvent(dialog: Any?) }
val PremiumDialogs.NONE: Any? get() = null
/** Kind 10: a frame loop over an invalidation channel. */
interface FrameTaskImpl { fun onFrame() }
interface Analytics7 { val frameTask: Any?; val invalidations: kotlinx.coroutines.channels.ReceiveChannel<Any?>? }
interface ValueLoader { fun load(continuation: b11): Any? }
interface Analytics8 { val loader: ValueLoader }
interface Analytics15 : ValueLoader
interface Analytics11 { val database: OutfitDatabase }
interface OutfitDatabase { val outfitDao: OutfitDao }
val OutfitDao.db: RoomDatabase get() = database
/** The outfit ids, read again after each write to the outfit tables. */
class OutfitQuery(private val dao: OutfitDao, kind: Int) : java.util.concurrent.Callable<Any?> {
    override fun call(): Any? = dao.database.rows("SELECT id FROM outfit") { it.getString(0) }
}
class OutfitFlow(flow: Flow<Any?>, kind: Int) : Flow<Any?> by flow
class OutfitTransform(private val screen: Analytics11, completion: b11?) : (Any?, Any?) -> Any? {
    override fun invoke(value: Any?, continuation: Any?): Any? = value
}
class TransformFlow(kind: Int, flow: Flow<Any?>, transform: (Any?, Any?) -> Any?) : Flow<Any?> by flow.map({ callBody(transform, it) })
interface EnabledFlag { fun setEnabled(enabled: Boolean, continuation: b11): Any? }
interface Analytics13 { val preferences: EnabledFlag }
interface Analytics14 { fun commit(continuation: b11): Any? }
interface Analytics16 { fun refresh(continuation: b11): Any? }
/** Kind 21: the style mixer: its items, the filter's occasions and the state it rebuilds. */
interface FilterProvider { fun getFilter(continuation: b11): Any? }
interface WardrobeItem { val selected: Boolean; val occasions: List<Occasion> }
object OccasionMatcher { @JvmStatic fun matches(item: WardrobeItem, occasion: Occasion, strict: Boolean) = occasion in item.occasions }
data class StyleMixerState(val unselected: List<*>, val unselectedOccasions: List<*>, val selectedOccasion: Occasion?,
                           val selectedOccasions: List<*>, val selected: List<*>, val occasion: Occasion?)
class StyleStateFlow(initial: StyleMixerState?) { private val flow = MutableStateFlow(initial); val value get() = flow.value
    fun p(expected: Any?, value: StyleMixerState) = flow.compareAndSet(expected as StyleMixerState?, value) }
interface Analytics17 { val filterProvider: FilterProvider; val items: List<*>; val state: StyleStateFlow; fun defaultOccasion(): Occasion }
interface Analytics18 { val updates: Flow<Any?> }
interface EventListener { fun onEvent(event: NameEvent) }
class NameEvent(@JvmField val name: String)
interface Analytics27 { fun listeners(continuation: b11): Any?; companion object { lateinit var INSTANCE: Analytics27 } }
interface Analytics19 { val progress: MutableFloatState; val animationSpec: Any? }
interface Analytics20 { val block: (Any?, Any?) -> Any? }
interface Analytics21

/** LifecycleStartAction's app-start task: kind 14 is the app's one body over the app, ScreenSuspendLambda's IP-country lookup (kind 4). */
class AppTaskCoroutine(private val app: com.calvoza.telrevel.TelreVelApp, completion: b11?, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = ScreenSuspendLambda(app, null, 4).invoke(scope, continuation)
}

/** SuspendingTaskLambda's step in the lowered form. */
fun AssetPermissionRequester.request(continuation: b11): Any? = continuation.runLowered { request() }
