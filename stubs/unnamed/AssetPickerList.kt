// Stand-in: Compose's lazy-list item calls, composable lambda and State, paging-compose's LazyPagingItems and the activity-result launcher under the names the asset picker list calls.
package unnamed

typealias vd3 = LazyScope
typealias fs0 = ComposableBlock
typealias g74<T> = androidx.compose.runtime.State<T>

/** LazyListScope.item(key, contentType, content). */
fun LazyScope.Companion.e(scope: LazyScope, key: Any?, contentType: Any?, content: Any?, defaults: Int) = LazyScope.item(scope, key, contentType, content, defaults)

/** LazyListScope.items(count, key, contentType, itemContent). */
fun LazyScope.f(count: Int, key: Any?, contentType: Any?, itemContent: Any?) = items(count, key, contentType, itemContent)

/** LazyPagingItems: the items loaded so far (b: itemCount). */
class pg3<T>(private val items: List<T>) {
    fun b() = items.size
    operator fun get(index: Int): T? = items.getOrNull(index)
}

/** paging-compose's default item content type (none). */
object r61 { @JvmField val L: (Any?) -> Any? = { null } }

/** The activity-result launcher: starts the request for [input]. */
fun interface nx3 { fun launch(input: Any?) }
