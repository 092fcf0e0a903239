/*
 * Wraps a drawable as a renderable image that is never shareable, taking its size from the
 * drawable and drawing by delegation.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.drawable.Drawable

class DrawableImage(
    val drawable: Drawable,
) : RenderableImage {

    override fun getIntrinsicSize(): Long {
        // This estimates memory at four bytes per pixel, so 100 × 50 gives 20000. A negative
        // product, from a negative dimension, becomes 0.
        return (DrawableSize.width(drawable) * 4L * DrawableSize.height(drawable))
            .coerceAtLeast(0L)
    }

    override fun isShareable(): Boolean = false

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableImage) return false
        return this.drawable == other.drawable
    }

    override fun getHeight(): Int {
        return DrawableSize.height(drawable)
    }

    override fun getWidth(): Int {
        return DrawableSize.width(drawable)
    }

    override fun hashCode(): Int {
        // The constant `false` term only mirrors the fixed shareable flag and does not vary
        // between instances.
        return (drawable.hashCode() * 31) + false.hashCode()
    }

    override fun toString(): String {
        return "DrawableImage(drawable=$drawable, shareable=false)"
    }
}
