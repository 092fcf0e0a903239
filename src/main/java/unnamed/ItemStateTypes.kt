/*
 * The collector ItemStateUpdateCoroutine runs after it stores an item's id, and the state holder
 * it stores the id in (the Compose state the screens hold).
 */
package unnamed

fun interface StateCollector {
    suspend fun collect()
}

typealias MutableStateHolder = runtime.MutableStateHolder<Any?>

/** The holder's setter as ItemStateUpdateCoroutine calls it. */
fun <T> runtime.MutableStateHolder<T>.setValue(value: T) { this.value = value }
