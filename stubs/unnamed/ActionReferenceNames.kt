// Stand-in names for ActionReference: Kotlin's function reference base, Compose's content-capture and focus internals (cases 0-2, 19-21), the fragment result-listener plumbing of case 9, runBlocking, and the app-open ad guard.
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/** Kotlin's function reference base (FunctionReferenceImpl), arguments in the order the merged references pass them; equal when bound alike. */
abstract class FunctionReferenceBase(@JvmField val arity: Int, @JvmField val flags: Int, @JvmField val owner: Class<*>, @JvmField protected val receiver: Any?,
                                     @JvmField val name: String, @JvmField val signature: String) {
    override fun equals(other: Any?) = other is FunctionReferenceBase && other.javaClass == javaClass && other.owner == owner &&
        other.name == name && other.signature == signature && other.receiver == receiver
    override fun hashCode() = (owner.hashCode() * 31 + name.hashCode()) * 31 + signature.hashCode()
}

/** Content capture: the view's importance (API 30) and session (API 29), and the session wrapper. */
object ContentCaptureApi30 { @JvmStatic fun setImportance(view: View, mode: Int) { if (android.os.Build.VERSION.SDK_INT >= 30) view.importantForContentCapture = mode } }
object ContentCaptureApi29 { @JvmStatic fun getSession(view: View): ContentCaptureSession? = if (android.os.Build.VERSION.SDK_INT >= 29) view.contentCaptureSession else null }
class CaptureSessionWrapper(@JvmField val kind: Int, @JvmField val session: Any, @JvmField val view: View, @JvmField val flag: Boolean)

/** The Compose host view: its focused rectangle. */
open class ComposeHostView(context: Context) : View(context) {
    open fun fetchFocusRect(): Rect? = if (isFocused || hasFocus()) Rect().also { getFocusedRect(it) } else null
}

/** Compose focus: node states, nodes of a modifier chain, their scatter sets and the invalidation pass. */
enum class FocusStatus { Active, ActiveParent, Captured, Inactive }
open class UiNode {
    @JvmField var node: UiNode = this
    @JvmField var isAttached = false
    @JvmField var kindSet = 0
    @JvmField var aggregateChildKindSet = 0
    @JvmField var child: UiNode? = null
}
open class DelegatorNode : UiNode() { @JvmField var delegate: UiNode? = null }
open class TargetNode : UiNode() {
    @JvmField var state = FocusStatus.Inactive
    open fun getFocusState() = state
    open fun invalidateFocus() {}
}
interface PropertiesNode
interface EventNode { fun onFocusEvent(state: FocusStatus) }
interface FocusableNode { fun onFocusRequested() }
class NodeVector(@JvmField var items: Array<UiNode?>) {
    @JvmField var size = 0
    fun add(node: UiNode?) { if (size == items.size) items = items.copyOf(size * 2); items[size++] = node }
    fun isNotEmpty() = size > 0
    fun removeAt(index: Int): Any? { val n = items[index]; System.arraycopy(items, index + 1, items, index, size - index - 1); items[--size] = null; return n }
}
object NodeTraversal {
    @JvmStatic fun pop(vector: NodeVector?): UiNode? = if (vector == null || !vector.isNotEmpty()) null else vector.removeAt(vector.size - 1) as UiNode?
    @JvmStatic fun addChildren(vector: NodeVector, node: UiNode) { node.child?.let { vector.add(it) } }
}
/** A scatter set's layout: elements by slot, and metadata words whose slot bytes are below 0x80 when full. */
class NodeSet {
    private val items = LinkedHashSet<Any>()
    @JvmField var elements: Array<Any?> = arrayOfNulls(7)
    @JvmField var metadata = LongArray(2) { if (it == 0) EMPTY_WORD else SENTINEL }
    fun add(element: Any) = items.add(element).also { layout() }
    fun contains(element: Any) = element in items
    fun clear() { items.clear(); layout() }
    fun isEmpty() = items.isEmpty()
    private fun layout() {
        val words = items.size / 8 + 2
        elements = arrayOfNulls(8 * (words - 1) - 1)
        metadata = LongArray(words) { if (it == words - 1) SENTINEL else EMPTY_WORD }
        items.forEachIndexed { i, e -> elements[i] = e; metadata[i / 8] = metadata[i / 8] and (0xFFL shl (8 * (i % 8))).inv() }
    }
    private companion object { const val EMPTY_WORD = -0x7f7f7f7f7f7f7f80L; const val SENTINEL = -0x7f7f7f7f7f7f7f01L }
}
class FocusInvalidator(@JvmField val onInvalidated: () -> Any?) {
    @JvmField val eventNodes = NodeSet()
    @JvmField val invalidatedTargets = NodeSet()
    @JvmField val targetNodes = NodeSet()
    @JvmField val propertiesNodes = NodeSet()
}

/** The fragment result listener of case 9: lifecycle, its observer and the listener entry. */
class ActivityLifecycle(@JvmField var state: androidx.lifecycle.Lifecycle.State = androidx.lifecycle.Lifecycle.State.RESUMED) {
    @JvmField val observers = ArrayList<Any?>()
    fun getCurrentState() = state
    fun addObserver(observer: Any?) { observers.add(observer) }
    fun removeObserver(observer: Any?) { observers.remove(observer) }
}
class ResultListenerAdapter(@JvmField val action: Any?, @JvmField val kind: Int)
class ResultLifecycleObserver(@JvmField val fragmentManager: Any?, @JvmField val listener: Any?, @JvmField val lifecycle: ActivityLifecycle)
class LifecycleResultListener(@JvmField val lifecycle: ActivityLifecycle, @JvmField val listener: Any?, @JvmField val observer: Any?)

/** kotlinx-coroutines' runBlocking and the empty context. */
object EmptyContext { @JvmField val INSTANCE: CoroutineContext = EmptyCoroutineContext }
object Blocking {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun run(context: CoroutineContext, block: Any?): Any? = runBlocking(context) { (block as suspend CoroutineScope.() -> Any?)(this) }
}

/** The app-open ad's guard (ads are not rebuilt): suppressNext skips the next app-open ad. */
class AppOpenGuard { @JvmField var suppressNext = false }
