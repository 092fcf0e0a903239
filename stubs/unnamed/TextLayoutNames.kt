// Stand-in: the text toolkit's platform text layout (ag6), its upstream line lookup (zn.s) and a delta function (ka0) under the short names that LineOffsetTracker calls.
package unnamed

import android.text.Layout

/** A laid-out text over a platform [Layout]. */
class ag6(@JvmField val e: Layout) {
    /** The end offset of a line. */
    fun f(line: Int): Int = e.getLineEnd(line)

    /** The primary horizontal position of an offset. */
    fun h(offset: Int, upstream: Boolean): Float = position(offset, upstream, true)

    /** The secondary horizontal position of an offset. */
    fun i(offset: Int, upstream: Boolean): Float = position(offset, upstream, false)

    // Upstream at a line break, the offset stands at the end of the previous line.
    private fun position(offset: Int, upstream: Boolean, primary: Boolean): Float {
        val line = zn.s(e, offset, upstream)
        if (line != e.getLineForOffset(offset)) {
            return if (e.getParagraphDirection(line) == Layout.DIR_RIGHT_TO_LEFT) e.getLineLeft(line) else e.getLineRight(line)
        }
        return if (primary) e.getPrimaryHorizontal(offset) else e.getSecondaryHorizontal(offset)
    }
}

/** The line of an offset; upstream, an offset at a line's start belongs to the line before. */
fun zn.s(layout: Layout, offset: Int, upstream: Boolean): Int {
    val line = layout.getLineForOffset(offset)
    return if (upstream && line > 0 && offset == layout.getLineStart(line)) line - 1 else line
}

/** A function of a float delta. */
fun interface ka0 {
    suspend fun invoke(delta: Float): Any?
}
