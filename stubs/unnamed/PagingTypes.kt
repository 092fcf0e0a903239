// Stand-ins for paging's loaded page (its data) and its PagingConfig (page size), as PagingState carries them.
package unnamed

class PageItem<Key : Any, Value : Any>(val data: List<Value>)

class PagingConfigType(val pageSize: Int)
