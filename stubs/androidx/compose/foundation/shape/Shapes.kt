// Stand-in for Compose foundation shapes (recorded values).
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class RoundedCornerShape(val topStart: Float, val topEnd: Float, val bottomEnd: Float, val bottomStart: Float) : Shape
fun RoundedCornerShape(size: Dp) = RoundedCornerShape(size.value, size.value, size.value, size.value)
/**
 * Percents are stored as dp here, so 50 percent equals 50.dp, unlike Compose.
 */
fun RoundedCornerShape(percent: Int) = RoundedCornerShape(percent.toFloat(), percent.toFloat(), percent.toFloat(), percent.toFloat())
fun RoundedCornerShape(topStart: Dp = Dp(0f), topEnd: Dp = Dp(0f), bottomEnd: Dp = Dp(0f), bottomStart: Dp = Dp(0f)) =
    RoundedCornerShape(topStart.value, topEnd.value, bottomEnd.value, bottomStart.value)
val CircleShape = RoundedCornerShape(50)
