// Stand-in names for Kotlin's compiled continuation frame (ContinuationImpl), its completion and the suspend function it re-enters.
package unnamed;

public abstract class ContinuationFrame extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationFrame(ContinuationRef completion) {
        super(completion);
    }
}
