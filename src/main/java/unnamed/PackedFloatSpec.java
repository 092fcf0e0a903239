/*
 * Describes a float animation spec whose pack result feeds interpolatePacked. Implementers provide
 * pack, interpolatePacked and evaluate, and vectorize wraps any implementation in a
 * VectorizedFloatSpec without using the converter.
 */
package unnamed;

public interface PackedFloatSpec extends VectorizableSpec {
    long pack(
            float start,
            float end,
            float startVelocity);

    // Evaluates interpolatePacked at the value returned by pack for the same arguments.
    default float interpolateRaw(float start, float end, float startVelocity) {
        return interpolatePacked(pack(start, end, startVelocity), start, end, startVelocity);
    }

    float interpolatePacked(long playTime, float start, float end, float startVelocity);

    float evaluate(long playTime, float start, float end, float startVelocity);

    @Override
    default VectorizedSpec vectorize(ValueConverter converter) {
        return new VectorizedFloatSpec(this);
    }
}
