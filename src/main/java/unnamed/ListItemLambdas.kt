package unnamed

import android.os.Handler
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
