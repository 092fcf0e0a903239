package unnamed

import android.app.Activity
import android.os.Handler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.calvoza.telrevel.virtualtryon.R
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver

// The clothes lists the lazy lists and grids show (the style and store pickers' lists with their pick).
class SelectClothesUiState(@JvmField val clothes: List<Any?>, @JvmField val selectedStyle: StyleItem? = null)
class ClotheListUiState(@JvmField val clothes: List<Any?>, @JvmField val selectedStore: com.calvoza.telrevel.data.remote.config.model.StoreConfig? = null)
class ClotheGroupUiState(@JvmField val clothes: List<Any?>)
class HomeClothesUiState(@JvmField val clothes: List<Any?>)

/** The key of the item at an index: the list's key lambda applied to that element. */
@Suppress("UNCHECKED_CAST")
open class ItemKeyLambda(@JvmField val kind: Int, @JvmField val key: Any?, @JvmField val items: List<Any?>) : (Any?) -> Any? {
    override fun invoke(index: Any?) = (key as (Any?) -> Any?)(items[index as Int])
}
class ItemKeyAdapter(kind: Int, key: Any?, items: List<Any?>) : ItemKeyLambda(kind, key, items)
class ItemKeyFunction(kind: Int, key: Any?, items: List<Any?>) : ItemKeyLambda(kind, key, items)

/** The content type of the item at an index: the lists give none. */
class ContentTypeLambda(@JvmField val items: List<Any?>, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = null
}

/** Removes a lifecycle observer from its host when the effect leaves the composition. */
class DisposeAction(@JvmField val kind: Int, @JvmField val host: LifecycleHost, @JvmField val observer: LifecycleObserver) : DisposableEffectResult {
    override fun dispose() = host.lifecycle.removeObserver(observer)
}

class HandlerHolder(@JvmField val handler: Handler)

interface DismissCallback { fun dismiss() }

object HomeScreenRoute
object OutfitScreenRoute

/** The key of a list item: a model's id, else the item itself; [kind] numbers the list it keys. */
open class KeySelector(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (item) {
        is com.calvoza.telrevel.data.model.Clothe -> item.id
        is com.calvoza.telrevel.data.model.Color -> item.id
        else -> item
    }
}
class KeyFactory(kind: Int) : KeySelector(kind)
class KeyMapper(kind: Int) : KeySelector(kind)

/**
 * One item of a list whose pick lives in [state]: the item's label, selected while the state holds
 * it; a tap puts the item in the state. Kind 0 lists colours, kind 1 the home clothes.
 */
class StateItemContent(@JvmField val items: List<Any?>, @JvmField val state: DimensionsState, @JvmField val kind: Int) :
    (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) {
        val item = items[index as Int]
        val label = when (item) {
            is com.calvoza.telrevel.data.model.Color -> item.name
            is com.calvoza.telrevel.data.model.Clothe -> item.clothType.value
            else -> item.toString()
        }
        Text(label, Modifier.selectable(state.value == item) { state.value = item })
    }
}

/** The last item of the clothes list and grid: room below the items for the bar over them. */
object ListExtras {
    @JvmField val TRAILING_ITEM: (Any?, Any?, Any?) -> Any? = { _, _, _ -> Spacer(Modifier.height(80.dp)) }
}
object GridExtras { @JvmField val TRAILING_ITEM = ListExtras.TRAILING_ITEM }

/** Refreshes a screen's model when its host comes back to the front: kind 0 reloads the editor's portrait. */
class StateLifecycleObserver(@JvmField val target: Any?, @JvmField val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME && kind == 0) (target as HomeViewModel).reloadPortrait()
    }
}

/** A delayed action posted on a handler; removing its callbacks cancels it. */
class DelayedRunnable(@JvmField val action: () -> Any?) : Runnable {
    override fun run() { action() }
}

/** A request to start an activity for a result under a request code. */
class ActivityResultRequest(@JvmField val activity: Activity, @JvmField val requestCode: Int)
interface NavigationHost { fun launch(request: ActivityResultRequest, animate: Boolean) }

/** The navigation the home route's content gets: to the onboarding screen. */
interface OnboardingNavigator { fun navigateToOnboarding(navController: Any) }
interface SearchViewModel : OnboardingNavigator

/** The home route's content (kind 3): its entry runs [onClick]; [navigate] leads to onboarding with the route's NavController. */
class ScreenContent(@JvmField val kind: Int, @JvmField val navigate: ClickAction2, @JvmField val onClick: ClickAction) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?) =
        Button(onClick = { onClick() }) { Text(stringResource(R.string.tabbar_home)) }
}

/** The outfit route's content (kind 6): its entry runs [onClick]. */
class CallbackContent(@JvmField val onClick: ClickAction, @JvmField val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?) =
        Button(onClick = { onClick() }) { Text(stringResource(R.string.tabbar_outfit)) }
}
