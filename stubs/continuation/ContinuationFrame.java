// Stand-in name for Kotlin's compiled continuation frame as the Java files of app.telrevel.ui name it: invokeSuspend is resume.
package continuation;

public abstract class ContinuationFrame extends unnamed.ContinuationFrame {
    public ContinuationFrame(async.ResumeCallback completion) {
        super(completion);
    }

    public abstract Object resume(Object result);

    @Override
    public final Object invokeSuspend(Object result) {
        return resume(result);
    }
}
