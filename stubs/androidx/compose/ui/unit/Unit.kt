// Stand-in for Compose UI units: dp and sp values.
package androidx.compose.ui.unit

@JvmInline
value class Dp(val value: Float) { companion object { val Unspecified = Dp(Float.NaN); val Hairline = Dp(0f) } }
val Int.dp: Dp get() = Dp(toFloat())
val Float.dp: Dp get() = Dp(this)
val Double.dp: Dp get() = Dp(toFloat())

@JvmInline
value class TextUnit(val value: Float) { companion object { val Unspecified = TextUnit(Float.NaN) } }
val Int.sp: TextUnit get() = TextUnit(toFloat())
val Float.sp: TextUnit get() = TextUnit(this)
val Double.sp: TextUnit get() = TextUnit(toFloat())

class Density(val density: Float, val fontScale: Float = 1f) {
    fun Dp.toPx(): Float = value * density
    // Truncates (1.7 px gives 1), unlike Compose, which rounds to 2.
    fun Dp.roundToPx(): Int = (value * density).toInt()
    fun Int.toDp(): Dp = Dp(this / density)
    fun Float.toDp(): Dp = Dp(this / density)
}
