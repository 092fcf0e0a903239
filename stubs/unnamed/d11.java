// Stand-in name (obfuscated) for Kotlin's compiled continuation frame (ContinuationImpl).
package unnamed;

public abstract class d11 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public d11(d11 completion) {
        super(completion);
    }
}
