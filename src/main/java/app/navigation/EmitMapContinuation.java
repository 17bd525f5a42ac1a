/*
 * Stores the resume value and state label for LocationFlowCollector.emit, and re-enters emit with
 * itself once the coroutine resumes.
 */
package app.navigation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitMapContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocationFlowCollector collector;

    public EmitMapContinuation(LocationFlowCollector mapFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = mapFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label tells emit that this call is a resumption, not a new emission.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
