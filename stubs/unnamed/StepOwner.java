// Stand-in name for the object whose suspend function a ResumeContinuation re-enters.
package unnamed;

public interface StepOwner {
    Object run(Object arg, kotlin.coroutines.Continuation<Object> continuation);
}
