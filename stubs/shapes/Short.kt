// Stand-in names: rounded shapes as the Java files of app.telrevel.ui declare them.
package shapes

open class CornerShape(radius: Float) : unnamed.CornerShape(radius)
object ShapeSet { @JvmField val rounded = CornerShape(8f) }
