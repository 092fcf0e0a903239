// Stand-in name for Kotlin's collection functions (CollectionsKt) as the Java and Kotlin files call them.
package unnamed

object CollectionUtils {
    @JvmStatic fun <T> first(list: List<T>): T = list.first()
    @JvmStatic fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()
    @JvmStatic fun <T> elementOrNull(list: List<T>): T? = list.firstOrNull()
    @JvmStatic fun <T> copyToList(items: Iterable<T>): List<T> = items.toList()
    @JvmStatic fun <T> takeFirst(items: Iterable<T>, n: Int): List<T> = items.take(n)
    @JvmStatic fun <T> plus(items: Collection<T>, more: Iterable<T>): List<T> = items + more
    @JvmStatic fun <T> sortedWith(comparator: Comparator<in T>, items: Iterable<T>): List<T> = items.sortedWith(comparator)
}
