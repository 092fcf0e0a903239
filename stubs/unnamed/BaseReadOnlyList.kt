// Stand-ins for the Kotlin/paging list base ItemSnapshotList extends and the libraries' error helpers (paging index, view binding, Gson).
package unnamed

abstract class BaseReadOnlyList(@Suppress("UNUSED_PARAMETER") unused: Int) : AbstractList<Any?>() {
    abstract fun itemCount(): Int
    override val size: Int get() = itemCount()
}

object ViewErrors {
    @JvmStatic fun report(size: Int, message: String) { throw IndexOutOfBoundsException(message + size) }
    @JvmStatic fun report(message: String, cause: Throwable) { throw RuntimeException(message, cause) }
    @JvmStatic fun fail(message: String) { throw NullPointerException(message) }
    @JvmStatic fun missingRequiredView(message: String): Nothing = throw NullPointerException(message)
}

object ComposerFactory {
    @JvmStatic fun startMessage(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
