// Stand-in name: Kotlin's intrinsic throw helpers as the lowered code calls them (t: IllegalStateException, k: IllegalArgumentException, g: no when-branch matched).
package unnamed

object tp1 {
    @JvmStatic fun t(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun k(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun g(): Nothing = throw NoWhenBranchMatchedException()
}
