/*
 * Continuation frame that re-enters StepOwner.run after a suspension. invokeSuspend saves the
 * resumed value in result, marks label, and calls run with null and itself, returning whatever run
 * returns.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationFrame {

    public Object result;

    public int label;

    public final StepOwner owner;

    public ResumeContinuation(StepOwner owner, ContinuationRef continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the label as resumed before re-entering the owner.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
