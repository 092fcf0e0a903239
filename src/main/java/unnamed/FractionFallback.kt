/*
 * Picks a fraction in 0..1, trying the primary source first, then the fallback, and otherwise 1.0.
 */
package unnamed

class FractionFallback(
    val primary: FractionSource,
    val fallback: FractionSource
) {
    fun resolveFraction(): Double {
        // For example, a primary of 1.5 is out of range, so a fallback of 0.3 gives 0.3.
        return primary.current()
            ?.toDouble()
            ?.takeIf { it in 0.0..1.0 }
            ?: fallback.current()
                ?.toDouble()
                ?.takeIf { it in 0.0..1.0 }
            ?: 1.0
    }

    suspend fun resolveFractionSuspend() {
        primary.await()
        fallback.await()
    }
}
