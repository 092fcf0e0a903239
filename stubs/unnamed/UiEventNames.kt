// Stand-in names: the ad SDK's crash guard and preconditions, androidx's bundleOf, Play Billing's Purchase, and the Compose input-method and composition-local pieces UiEventHandler's branches call.
package unnamed

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle

/** The ad SDK's CrashShieldHandler: an object that threw once is skipped from then on. */
object CrashGuard {
    @JvmField val crashedObjects: MutableSet<Any> = java.util.Collections.newSetFromMap(java.util.WeakHashMap())
    @JvmStatic fun handleThrowable(target: Any, t: Throwable) { crashedObjects.add(target) }
}
object AppEventsPreconditions { @JvmStatic fun check() {} }
object BundleHelper { @JvmStatic fun bundleOf(vararg pairs: PlanSource) = Bundle().apply { for ((k, v) in pairs) putString(k as String, v?.toString()) } }

/** Play Billing's Purchase: its products and token. */
class PurchaseRecord(private val products: List<String>, @JvmField val purchaseToken: String) { fun productIds(): List<String> = products }

/** Api34's InputMethodManager call: the editor's view restarts its input. */
object Api34InputMethodHelper { @JvmStatic fun handle(manager: InputMethodManager, view: View) = manager.restartInput(view) }

typealias LifecycleStage = Lifecycle.State
/** A composition local and its lookup from a node. */
class CompositionLocalKey(@JvmField val name: String)
@JvmField val LocalRequestHandler = CompositionLocalKey("LocalRequestHandler")
interface ObservingNode { val requestState: RequestState; fun local(key: CompositionLocalKey): Any? }
fun resolveLocal(node: ObservingNode, key: CompositionLocalKey): Any? = node.local(key)
interface RequestState { fun pending(): Any?; val pendingValue: androidx.compose.runtime.MutableState<Any?> }
fun RequestHandler.dispose(pending: Any?) { handle(HandlerRequest(pending)) }
