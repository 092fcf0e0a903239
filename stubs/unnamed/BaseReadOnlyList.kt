// Stand-ins for the Kotlin/paging list base ItemSnapshotList extends and its index-error helpers.
package unnamed

abstract class BaseReadOnlyList(@Suppress("UNUSED_PARAMETER") unused: Int) : AbstractList<Any?>() {
    abstract fun itemCount(): Int
    override val size: Int get() = itemCount()
}

object ViewErrors {
    @JvmStatic fun report(size: Int, message: String) { throw IndexOutOfBoundsException(message + size) }
}

object ComposerFactory {
    @JvmStatic fun startMessage(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
