// Stand-in name: paging-compose's LazyPagingItems under its compiled name (b: the item at an index), its item count and loaded items.
package androidx.paging.compose

class c_2<T>(private val items: List<T>) {
    fun b(index: Int): T? = items.getOrNull(index)
    val itemCount get() = items.size
    operator fun get(index: Int): T? = b(index)
    val itemSnapshotList get() = androidx.paging.ItemSnapshotList(items)
}
