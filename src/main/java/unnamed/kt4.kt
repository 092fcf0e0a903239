/*
 * Iterates a hashed trie held by a gt4 builder, keeping a stack of per-level positions in a and
 * the current level in b. d walks from a node down to a key, using five hash bits per level. next
 * records the returned key so that remove can delete it through the builder. Both next and remove
 * check that d.d still equals t, the value taken at construction or at the last removal.
 */
package unnamed

open class kt4(d: gt4, bss: Array<bs6>) : jt4(d.b, bss) {

    @JvmField
    var e: Any? = null

    @JvmField
    var f: Boolean = false

    @JvmField
    val d: gt4 = d

    @JvmField
    var t: Int = d.d

    /** Moves the path down to the entry holding [key], one level per five bits of [keyHash]. */
    fun d(keyHash: Int, node: as6, key: Any?, depth: Int) {
        // At depth 2 the hash bits start at shift 10. Past depth 6 the shift exceeds 30, and the
        // node is scanned linearly, two slots at a time, until its key slot equals key.
        val shift = depth * 5
        val path = a
        if (shift > 30) {
            val iterator = path[depth]
            val buffer = node.d
            iterator.a(buffer, buffer.size, 0)
            while (true) {
                val current = path[depth]
                if (current.a[current.c] == key) {
                    break
                }
                path[depth].c += 2
            }
            b = depth
            return
        }
        val mask = 1 shl px3.C(keyHash, shift)
        if (node.h(mask)) {
            val entryIndex = node.f(mask)
            // The length passed is two slots per bit set in node.a, so three bits give 6.
            path[depth].a(node.d, Integer.bitCount(node.a) * 2, entryIndex)
            b = depth
            return
        }
        val nodeIndex = node.t(mask)
        val child = node.s(nodeIndex)
        path[depth].a(node.d, Integer.bitCount(node.a) * 2, nodeIndex)
        d(keyHash, child, key, depth + 1)
    }

    final override fun next(): Any? {
        if (d.d == t) {
            if (c) {
                val current = a[b]
                e = current.a[current.c]
                f = true
                return super.next()
            }
            aq5.q()
            return null
        }
        tp1.q()
        return null
    }

    final override fun remove() {
        if (f) {
            val hasNextEntry = c
            val builder = d
            if (hasNextEntry) {
                if (!hasNextEntry) {
                    aq5.q()
                    return
                }
                val current = a[b]
                val nextKey = current.a[current.c]
                lt6.k(builder).remove(e)
                // After the removal the path is rebuilt from the root down to the next key, so
                // iteration resumes there.
                d(nextKey?.hashCode() ?: 0, builder.b, nextKey, 0)
            } else {
                lt6.k(builder).remove(e)
            }
            e = null
            f = false
            // t is refreshed from the builder, so this iterator's own removal does not fail the
            // check in next.
            t = builder.d
            return
        }
        aq5.d()
    }
}
