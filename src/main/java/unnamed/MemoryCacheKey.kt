/*
 * Cache key that is equal when both keys use the same keyer, the keyer deems the data equal, and
 * the options are the identical instance; hashCode mixes the same three parts.
 */
package unnamed

class MemoryCacheKey(val data: Any, val keyer: Keyer, val options: ProductHolder) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (!(other is MemoryCacheKey)) return false
        val key = other
        return this.keyer == key.keyer && this.keyer.isEqual(this.data, key.data) && this.options === key.options
    }

    override fun hashCode(): Int {
        val currentKeyer = keyer
        var result = 31 * currentKeyer.hashCode() + currentKeyer.hashOf(data)
        result = 31 * result + options.hashCode()
        return result
    }
}
