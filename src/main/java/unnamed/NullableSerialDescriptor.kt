/*
 * Marks a serial descriptor as nullable by delegating to it, while overriding its name, cached
 * names, nullability, equality and text form.
 */
package unnamed

class NullableSerialDescriptor(val original: SerialDescriptorArray) :
    SerialDescriptorArray by original, NamesCache {

    override val serialName: String = original.serialName + "?"

    override val uniqueNames: Set<String> = ComposeErrors.elementNames(original) as Set<String>
    override val isNullable: Boolean
        get() = true

    /**
     * Equality and hash depend only on the wrapped descriptor, so two wrappers of equal
     * descriptors are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableSerialDescriptor) return false
        return original == other.original
    }

    override fun hashCode(): Int = original.hashCode() * 31

    override fun toString(): String = "$original?"
}
