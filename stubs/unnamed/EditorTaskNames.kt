// Stand-ins: the library types EditorTaskCoroutine's other bodies reach (Compose's lazy grid and list states, a two-source coordinator, a font registry, DataStore's mutable preferences and a stored setting, Chucker's payload fragment).
package unnamed

import android.content.Context
import android.graphics.Typeface
import kotlinx.coroutines.CoroutineScope

class VisibleItem(val index: Int)

class LazyLayoutInfo(val visibleItemsInfo: List<VisibleItem>)

/** A lazy grid's or list's state: the items on screen and the first one. */
class GridState(var layoutInfo: LazyLayoutInfo = LazyLayoutInfo(emptyList())) {
    var firstVisibleItemIndex = 0
    suspend fun scrollToItem(index: Int) { firstVisibleItemIndex = index }
}

typealias ListState = GridState

class ScrollTask(val state: GridState, val index: Int, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.scrollToItem(index)
}

class Coordinator { val received = ArrayList<Any?>() }

fun interface PrimarySource { suspend fun emitTo(coordinator: Coordinator) }

typealias SecondarySource = PrimarySource

class PrimarySourceTask(val coordinator: Coordinator, val source: PrimarySource, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = source.emitTo(coordinator)
}

typealias SecondarySourceTask = PrimarySourceTask

class FontEntry(val fileName: String, val styleName: String) { var typeface: Typeface? = null }

class FontManager { val fonts = LinkedHashMap<String, FontEntry>() }

class PreferenceKey(val name: String)

class PreferenceEditor {
    val entries = LinkedHashMap<PreferenceKey, Any>()
    var frozen = false
    fun checkNotFrozen() = check(!frozen) { "Do mutate preferences once returned to DataStore." }
    fun put(key: PreferenceKey, value: Any) { checkNotFrozen(); entries[key] = value }
}

fun interface StoredSetting { fun applyTo(editor: PreferenceEditor) }

enum class PayloadType { REQUEST, RESPONSE }

open class PayloadFragment(private val context: Context) { fun requireContext() = context }
