// Stand-in name: paging-compose's LazyPagingItems under its compiled name (b: the item at an index).
package androidx.paging.compose

class c_2<T>(private val items: List<T>) {
    fun b(index: Int): T? = items.getOrNull(index)
}
