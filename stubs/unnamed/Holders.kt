// Stand-in names for library types the small holders extend or carry (listener, indexed base, item value, remote service).
package unnamed

interface ChangeListener

open class IndexedBase(@JvmField val index: Int)

interface ItemValue

interface RemoteService
