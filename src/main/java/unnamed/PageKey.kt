/*
 * String key wrapper whose equality, hash and toString all follow the raw value.
 */
package unnamed

public class PageKey(val value: String) {
    override fun equals(other: Any?): Boolean = other is PageKey && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
