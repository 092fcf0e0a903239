// Stand-in: the text toolkit's draw styles and ellipsis measures under the names that DrawStyleSpan and EllipsisMarginSpan call.
package unnamed

import android.graphics.Paint
import android.text.Layout

/** A way to draw a shape or text: filled or stroked. */
interface ClipModifier

/** Draws filled. */
object FillStyle : ClipModifier

/** Draws the outline; join and cap are codes 0-2 (miter/round/bevel, butt/round/square). */
class StrokeStyle(val width: Float, val miter: Float, val join: Int, val cap: Int) : ClipModifier

/** The text defaults. */
class TextConfig

object TextDefaults {
    @JvmField val CONFIG = TextConfig()
}

/** How far an ellipsized line stands outside the layout's width, as the shift that brings it back. */
object LayoutMetrics {
    /** A line starting left of 0 is shifted right by that much. */
    @JvmStatic fun measureLeading(layout: Layout, line: Int, paint: Paint): Float =
        (-layout.getLineLeft(line)).coerceAtLeast(0f)

    /** A line ending past the width is shifted left by that much. */
    @JvmStatic fun measureTrailing(layout: Layout, line: Int, paint: Paint): Float =
        (layout.width - layout.getLineRight(line)).coerceAtMost(0f)
}
