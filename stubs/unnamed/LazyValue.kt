// Stand-in name: Kotlin's synchronized lazy value over an initializer action.
package unnamed

class LazyValue(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
