// Stand-in for paging's snapshot of the loaded items.
package androidx.paging

class ItemSnapshotList<T>(val items: List<T>)
