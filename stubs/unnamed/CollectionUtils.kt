// Stand-in name for Kotlin's collection functions (CollectionsKt) as the Java and Kotlin files call them.
package unnamed

object CollectionUtils {
    @JvmStatic fun first(list: List<*>): Any? = list.first()
    @JvmStatic fun firstOrNull(list: List<*>): Any? = list.firstOrNull()
    @JvmStatic fun elementOrNull(list: List<*>): Any? = list.firstOrNull()
    @JvmStatic fun copyToList(items: Iterable<*>): List<Any?> = items.toList()
    @JvmStatic fun takeFirst(items: Iterable<*>, n: Int): List<Any?> = items.take(n)
    @JvmStatic fun plus(items: Collection<*>, more: Iterable<*>): List<Any?> = items + more

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun sortedWith(comparator: Comparator<*>, items: Iterable<*>): List<Any?> =
        items.sortedWith(comparator as Comparator<Any?>)
}
