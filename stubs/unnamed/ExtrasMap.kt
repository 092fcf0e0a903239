// Stand-in for lifecycle's CreationExtras (a key-value map a view model factory reads) and its empty instance.
package unnamed

abstract class ExtrasMap {
    @JvmField val entries: MutableMap<Any?, Any?> = LinkedHashMap()
}

object EmptyExtras : ExtrasMap()
