/*
 * Keeps the label and result of a suspended StartedStateCollector.emit, so that a resume re-enters
 * emit with this same object.
 */
package challengestate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StateCollectorContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final StartedStateCollector collector;

    public StateCollectorContinuation(StartedStateCollector delegate, Continuation continuation) {
        super(continuation);
        this.collector = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, which Kotlin suspend functions check to reuse a passed
        // continuation.
        label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
