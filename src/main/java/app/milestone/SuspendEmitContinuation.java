/*
 * Continuation for MilestoneMappingCollector.emit. It keeps the resumed result and the state label
 * between suspensions and calls emit again when resumed.
 */
package app.milestone;

import app.coroutines.Continuation;
import app.coroutines.internal.ContinuationImpl;

public final class SuspendEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MilestoneMappingCollector collector;

    public SuspendEmitContinuation(MilestoneMappingCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    // Stores the result, flags the resumption and re-enters emit.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as resumed rather than new, so emit can clear the
        // bit and go on from the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
