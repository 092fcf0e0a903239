/*
 * The objects CoroutineRouter's kinds act on, as the router reads them: the video whose thumbnail
 * or media item it builds, the thumbnail loader, the crop, portrait-list, occasion and launch view
 * models, the saved list position, the login state, the notification permission and the list state.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VideoItem(@JvmField val id: Long, @JvmField val uri: Uri?)

class HandlerRequest(@JvmField val body: Any?)
fun interface RequestHandler { fun handle(request: HandlerRequest?): Any? }

enum class ThumbnailKind { MINI, FULL }
sealed interface ThumbnailState
/**
 * The private constructor leaves INSTANCE as the only ThumbnailLoading, so a state can be compared
 * with it by identity.
 */
class ThumbnailLoading private constructor() : ThumbnailState { companion object { @JvmField val INSTANCE = ThumbnailLoading() } }
class ThumbnailReady(@JvmField val painter: Any) : ThumbnailState
class ThumbnailError(@JvmField val message: String) : ThumbnailState
/**
 * A loader's state starts at ThumbnailLoading and changes only when setState writes a
 * ThumbnailReady or a ThumbnailError into it; collectors of state see each write.
 */
class ThumbnailLoader(@JvmField val context: Context, @JvmField val thumbnailKind: ThumbnailKind) {
    val state = MutableStateFlow<ThumbnailState>(ThumbnailLoading.INSTANCE)
    fun setState(value: ThumbnailState) { state.value = value }
}

/** A suspended caller waiting to be resumed with a value. */
fun interface ResumableContinuation { fun resumeWith(value: Any?) }

class ValueHolder(@JvmField var value: Any?)
/**
 * cropped holds null until BitmapTask writes a bitmap into it.
 */
open class CropViewModel : ViewModel() { val cropped = MutableStateFlow<Bitmap?>(null) }
/** Hands the cropped bitmap to the crop view model (kind 6). */
class BitmapTask(private val viewModel: CropViewModel?, private val bitmap: Bitmap, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {
    /**
     * The view model must be non-null: a null one throws NullPointerException here, before cropped
     * changes.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? { viewModel!!.cropped.value = bitmap; return Unit }
}

class PortraitStateHolder(@JvmField val flow: StateFlow<Any?>)
interface PortraitListViewModel {
    val uiState: MutableStateFlow<Any?>
    val stateHolder: PortraitStateHolder
    val pendingPortrait: Portrait?
    val savedState: SavedStateHandle
}

typealias MutablePrefs = MutablePreferences
/**
 * Each key's type matches its field in UpdatedResult: savedTime is a Long, while savedCount and
 * savedIndex are Ints.
 */
object PrefKeys {
    @JvmField val savedTime = longPreferencesKey("saved_time")
    @JvmField val savedCount = intPreferencesKey("saved_count")
    @JvmField val savedIndex = intPreferencesKey("saved_index")
}
/**
 * One saved list position, read from the three PrefKeys values.
 */
class UpdatedResult(@JvmField val time: Long, @JvmField val count: Int, @JvmField val index: Int)
/**
 * Gets the three stored values in the order time, count, index, the same order as UpdatedResult's
 * constructor.
 */
fun interface Updater { fun compute(time: Long, count: Int, index: Int): Any? }

class ContextProvider(@JvmField val context: Context)
class TempFileCleaner(@JvmField val contextProvider: ContextProvider)

typealias LifecycleState = Lifecycle.State
/**
 * Reads currentState each time it is called, so the result is the lifecycle's state at that
 * moment.
 */
fun Lifecycle.state() = currentState
/**
 * Every lifecycle event is forwarded to the wrapped observer, and the lifecycle it was registered
 * on is kept beside it.
 */
class LifecycleBinding(@JvmField val lifecycle: Lifecycle, private val observer: LifecycleEventObserver) : LifecycleEventObserver by observer

class LoginUiState(@JvmField val completed: Boolean)
fun interface LaunchCallback { fun proceed() }
class DisabledTask

class NotificationPermissionHelper(@JvmField val context: Context)
open class BaseActivity : Activity()

sealed interface ListContent
/**
 * The private constructor leaves INSTANCE as the only EmptyListState, so an empty list can be
 * compared by identity.
 */
class EmptyListState private constructor() : ListContent { companion object { @JvmField val INSTANCE = EmptyListState() } }
class LoadedListState(@JvmField val items: List<*>) : ListContent
/**
 * The flow starts at null, before any load; updateState writes value without comparing expected,
 * so the latest call always wins.
 */
class ListStateFlow(val flow: MutableStateFlow<ListContent?> = MutableStateFlow(null)) { fun updateState(expected: Any?, value: ListContent) { flow.value = value } }
class ListStateHolder(@JvmField val state: ListStateFlow = ListStateFlow())

interface Outfit { val hidden: Boolean; val occasions: List<Occasion> }
/**
 * True exactly when occasion appears in outfit.occasions, and neither strict nor hidden changes
 * the result: for occasions [A, B], B matches and C does not.
 */
object OutfitMatcher { @JvmStatic fun matches(outfit: Outfit, occasion: Occasion, strict: Boolean) = occasion in outfit.occasions }
/**
 * Every field has a default, so OccasionUiState() is an empty list with no occasion, no title and
 * no error.
 */
data class OccasionUiState(val outfits: List<Any?> = emptyList(), val occasion: Occasion? = null, val title: String? = null, val error: String? = null)
interface OccasionViewModel {
    val items: List<Outfit>
    val uiState: MutableStateFlow<Any?>
    fun selectedOccasion(): Occasion?
    /** The items that the occasion filter kept (ImageTaskCoroutine kind 12). */
    var filteredItems: List<OutfitItem>
}

open class LaunchViewModel : ViewModel()

/** ScreenSuspendLambda's list-state collector (kind 18) is the router's. */
typealias AuthHandler = CoroutineRouter
