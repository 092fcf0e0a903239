// Stand-in name for Kotlin's Continuation as a frame's completion, as the Java files of app.telrevel.ui name it.
package async;

public interface ResumeCallback extends unnamed.ContinuationRef {
}
