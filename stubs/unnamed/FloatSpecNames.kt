// Stand-in: the animation toolkit's spec types under the names that PackedFloatSpec calls.
package unnamed

/** Converts a value to and from an animation vector. */
interface ValueConverter

/** An animation spec run over animation vectors. */
interface VectorizedSpec

/** A spec that can run over animation vectors. */
interface VectorizableSpec {
    fun vectorize(converter: ValueConverter): VectorizedSpec
}

/** Runs a float spec over animation vectors. */
class VectorizedFloatSpec(val spec: PackedFloatSpec) : VectorizedSpec
