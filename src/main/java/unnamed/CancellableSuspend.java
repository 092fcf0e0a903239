/*
 * Wraps a BufferSource so that a cancellable continuation can interrupt the thread that built the
 * wrapper. All coordination goes through one AtomicInteger state, which every method changes with
 * compare-and-set retry loops. The constructor registers this object as the continuation's cancel
 * handler, and invoke is that handler. read brackets each delegated read with switchState(false)
 * before and switchState(true) after, and clearInterrupt moves the state to 2. States 4 and 5 mean
 * an interrupt is being delivered or has been delivered; any state outside 0 to 5 ends in an
 * IllegalStateException.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CancellableSuspend extends DelegatingSource implements OneArgFunction {

    public final AtomicInteger state;
    public final Thread thread;

    public CancellableSuspend(ResumableContinuation cancellableContinuation, BufferSource bufferedSource) {
        super(bufferedSource);
        // The state starts at 1, and the thread captured below is the only one ever interrupted.
        AtomicInteger atomicInteger = new AtomicInteger(1);
        this.state = atomicInteger;
        this.thread = Thread.currentThread();
        // Throws NullPointerException when the source is null.
        bufferedSource.getClass();
        // If invoke runs around this point, state 1 becomes 3; the loop below accepts 1, 3, 4 or 5
        // and throws for anything else.
        cancellableContinuation.setCancelHandler(this);
        int i;
        do {
            i = atomicInteger.get();
            if (i != 1) {
                if (i != 3 && i != 4 && i != 5) {
                    invalidState(i);
                    throw null;
                }
                return;
            }
        } while (!atomicInteger.compareAndSet(i, 1));
    }

    /**
     * Always throws, so no caller continues past this call.
     */
    public static void invalidState(int i) {
        String message = StringHelper.withPrefix(i, "Illegal state: ");
        throw new IllegalStateException(message);
    }

    public final void clearInterrupt() {
        // States 0 and 3 move to 2. In state 4 the loop spins until the interrupting thread
        // publishes 5. In state 5 the current thread's interrupt flag is cleared and the state
        // stays 5. States 1 and 2 throw.
        while (true) {
            AtomicInteger atomicInteger = this.state;
            int i = atomicInteger.get();
            if (i != 0 && i != 3) {
                if (i != 4) {
                    if (i == 5) {
                        Thread.interrupted();
                        return;
                    } else {
                        invalidState(i);
                        throw null;
                    }
                }
            } else if (atomicInteger.compareAndSet(i, 2)) {
                return;
            }
        }
    }

    public final void switchState(boolean done) {
        // done=false turns 0 or 1 into 0, and done=true turns them into 1. State 3 means a cancel
        // was recorded, so this call moves it through 4 to 5 and interrupts; for example, invoke
        // sets 3 and the next switchState(true) delivers the interrupt. State 4 spins, state 5
        // clears the interrupt flag, and state 2 throws.
        while (true) {
            AtomicInteger atomicInteger = this.state;
            int i = atomicInteger.get();
            if (i != 0 && i != 1) {
                if (i != 3) {
                    if (i != 4) {
                        if (i == 5) {
                            Thread.interrupted();
                            return;
                        } else {
                            invalidState(i);
                            throw null;
                        }
                    }
                } else if (atomicInteger.compareAndSet(i, 4)) {
                    // Holding 4 while interrupting and writing 5 afterwards makes the other loops
                    // wait until the interrupt has really been sent.
                    this.thread.interrupt();
                    atomicInteger.set(5);
                    return;
                }
            } else if (atomicInteger.compareAndSet(i, done ? 1 : 0)) {
                return;
            }
        }
    }

    // Cancellation handler: interrupts the thread while it is blocked in a read.
    @Override
    public final Object invoke(Object cause) {
        while (true) {
            AtomicInteger atomicInteger = this.state;
            int i = atomicInteger.get();
            if (i != 0 && i != 1 && i != 2 && i != 3 && i != 4 && i != 5) {
                invalidState(i);
                throw null;
            }
            // State 0 gets an immediate interrupt through 4 and 5. State 1 only records 3, so the
            // next switchState sends the interrupt. States 2 to 5 are left alone, so repeated
            // cancels have no further effect.
            if (i != 0) {
                if (i != 1) {
                    return UnitValue.INSTANCE;
                }
                if (atomicInteger.compareAndSet(i, 3)) {
                    return UnitValue.INSTANCE;
                }
            } else {
                if (atomicInteger.compareAndSet(i, 4)) {
                    this.thread.interrupt();
                    atomicInteger.set(5);
                    return UnitValue.INSTANCE;
                }
            }
        }
    }

    @Override
    public final long read(DataBuffer sink, long byteCount) {
        // Throws NullPointerException for a null sink before touching the state.
        sink.getClass();
        try {
            switchState(false);
            return super.read(sink, byteCount);
        } finally {
            // The finally block switches the state back even when the delegated read throws.
            switchState(true);
        }
    }
}
