/*
 * Pairs a nullable Int with any value as a key; two keys are equal when both parts are equal.
 */
package unnamed

class JoinedKey(val left: Int?, val right: Any?) {
    override fun equals(other: Any?): Boolean {
        return if (other === this) {
            true
        } else if (other !is JoinedKey) {
            false
        } else {
            val f = other as JoinedKey
            left == f.left && right == f.right
        }
    }

    override fun hashCode(): Int {
        val leftHash = left.hashCode() * 31
        val value = right
        // Enums hash by ordinal, which stays the same across runs, unlike their identity hash.
        val rightHash = if (value is Enum<*>) value.ordinal
        else if (value != null) value.hashCode() else 0
        return leftHash + rightHash
    }

    override fun toString(): String = "JoinedKey(left=$left, right=$right)"
}
