/*
 * Applies a drawing style to text as a span: FillStyle makes the text filled, while a StrokeStyle
 * copies its width, miter, join and cap onto the paint.
 */
package unnamed

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class DrawStyleSpan(private val style: ClipModifier) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint, or a style that is neither FillStyle nor a StrokeStyle, leaves the paint
        // untouched.
        if (paint != null) {
            if (style == FillStyle) {
                paint.style = Paint.Style.FILL
                return
            }
            if (style is StrokeStyle) {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter
                // Join and cap codes 0, 1 and 2 map in the order listed; any other code falls back
                // to MITER for joins and BUTT for caps.
                paint.strokeJoin = when (style.join) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                paint.strokeCap = when (style.cap) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Any path effect already on the paint is cleared.
                paint.pathEffect = null
            }
        }
    }
}
