// Stand-in name (obfuscated) for the object whose suspend function g a SuspendFunctionContinuation re-enters.
package unnamed;

public interface mb4 {
    Object g(Object value, kotlin.coroutines.Continuation<Object> continuation);
}
