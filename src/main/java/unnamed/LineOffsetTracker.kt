/*
 * Keeps one float that acts either as a single-entry cache of horizontal positions from an ag6
 * layout or as a running sum fed by a ka0 function. Which role it plays depends on the constructor
 * used. Each method casts source to its own type, so calling the other one throws
 * ClassCastException.
 */
package unnamed

class LineOffsetTracker {

    @JvmField
    var value: Float = 0f

    @JvmField
    var key: Int

    @JvmField
    val source: Any

    constructor(key: Int, source: ka0) {
        this.key = key
        this.source = source
    }

    constructor(source: ag6) {
        this.source = source
        // -1 never equals offset * 4 + kind for a non-negative offset, so the first lookup always
        // computes.
        key = -1
    }

    fun horizontalPosition(
        offset: Int,
        upstream: Boolean,
        cache: Boolean,
        primary: Boolean,
    ): Float {

        val layout = source as ag6

        var kind = 1

        val atLineEdge: Boolean

        if (upstream) {

            val line = zn.s(layout.e, offset, upstream)
            val lineStart = layout.e.getLineStart(line)
            val lineEnd = layout.f(line)

            atLineEdge = offset == lineStart || offset == lineEnd

        } else {

            atLineEdge = false

        }

        // Cache key combines the offset with the kind of position requested
        val base = offset * 4

        if (primary) {

            if (atLineEdge) {
                kind = 0
            }

        } else {

            kind = if (atLineEdge) 2 else 3

        }

        // For example, offset 5 that is primary and at a line edge gives key 20, and a non-primary
        // offset not at an edge gives 23.
        val cacheKey = base + kind

        if (key == cacheKey) {

            return value

        }

        val position = if (primary) {
            layout.h(offset, upstream)
        } else {
            layout.i(offset, upstream)
        }

        if (cache) {

            key = cacheKey
            value = position

        }

        return position

    }

    suspend fun accumulate(delta: Float) {

        val result = (source as ka0).invoke(delta)

        val floatValue = (result as Number).toFloat()

        value += floatValue

    }

}
