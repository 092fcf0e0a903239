/*
 * Keeps the resume value and label between calls to owner.g; invokeSuspend records the value,
 * marks label and calls owner.g(null, this), so this same object is passed back each time.
 */
package unnamed;

public final class SuspendFunctionContinuation extends d11 {
    public Object result;
    public int label;
    public sc0 collector;
    public final mb4 owner;
    public mb4 stateMachine;

    public SuspendFunctionContinuation(mb4 owner, d11 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering the owner's suspend method
        label |= Integer.MIN_VALUE;
        return owner.g(null, this);
    }
}
