// Stand-in name: paging-compose's LazyPagingItems is the compiled c_2 of the same stand-in.
package androidx.paging.compose

typealias LazyPagingItems<T> = c_2<T>
