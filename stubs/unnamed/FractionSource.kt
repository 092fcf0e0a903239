// Stand-in for a source of a fraction (0..1) that FractionFallback reads, now or after waiting.
package unnamed

interface FractionSource {
    fun current(): Number?
    suspend fun await()
}
