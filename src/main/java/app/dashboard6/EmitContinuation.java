/*
 * Stores the suspended state of CollectorWrapper.emit between resumptions, and re-enters emit with
 * itself when resumed.
 */
package app.dashboard6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for CollectorWrapper.emit.
public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CollectorWrapper collector;

    public EmitContinuation(CollectorWrapper collectorWrapper, Continuation continuation) {
        super(continuation);
        this.collector = collectorWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so emit reuses this object instead of wrapping it.
        label |= Integer.MIN_VALUE;
        // Null is passed because emit carries on from the state stored here, not from a new value.
        return collector.emit(null, this);
    }
}
