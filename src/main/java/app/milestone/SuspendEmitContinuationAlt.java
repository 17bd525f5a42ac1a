/*
 * Continuation for NullableMilestoneCollector.emit. It keeps the resumed result and the state
 * label across suspension points and hands itself back to emit on resume.
 */
package app.milestone;

import app.coroutines.Continuation;
import app.coroutines.internal.ContinuationImpl;

public final class SuspendEmitContinuationAlt extends ContinuationImpl {
    public Object result;
    public int label;
    public final NullableMilestoneCollector collector;

    public SuspendEmitContinuationAlt(NullableMilestoneCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    // Stores the result, flags the resumption and re-enters emit.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, emit treats this as a resumption, clears the bit and continues
        // from the saved label rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
