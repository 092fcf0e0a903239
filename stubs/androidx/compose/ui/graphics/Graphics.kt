// Stand-in for Compose UI graphics: colours, shapes, painters (recorded values, nothing is drawn).
package androidx.compose.ui.graphics

@JvmInline
value class Color(val value: Long) {
    companion object {
        val Unspecified = Color(0L); val Transparent = Color(0L)
        val Black = Color(0xFF000000); val White = Color(0xFFFFFFFF); val Gray = Color(0xFF888888)
        val Red = Color(0xFFFF0000); val Green = Color(0xFF00FF00); val Blue = Color(0xFF0000FF)
    }
    fun copy(alpha: Float = 1f) = this
}
fun Color(color: Int): Color = Color(color.toLong() and 0xFFFFFFFFL)
fun Color(red: Int, green: Int, blue: Int, alpha: Int = 255): Color = Color((alpha shl 24) or (red shl 16) or (green shl 8) or blue)
fun Color.toArgb(): Int = value.toInt()

interface Shape
val RectangleShape: Shape = object : Shape {}
class SolidColor(val value: Color) : Brush
interface Brush { companion object { fun horizontalGradient(colors: List<Color>): Brush = Gradient(colors) } }
class Gradient(val colors: List<Color>) : Brush
interface ColorFilter

/** A picture source: the drawable resource it shows, if any. */
open class Painter(val resource: Int = 0)
class ImageVector(val name: String) : Painter()
