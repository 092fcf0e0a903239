// Stand-in name for Kotlin's Continuation as a ContinuationFrame's completion.
package unnamed;

public interface ContinuationRef extends kotlin.coroutines.Continuation<Object> {
}
