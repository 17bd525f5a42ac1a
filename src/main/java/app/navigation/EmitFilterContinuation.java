/*
 * Keeps the suspended state of NullFilterCollector.emit and calls emit again with itself once the
 * coroutine resumes.
 */
package app.navigation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitFilterContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NullFilterCollector flow;

    public EmitFilterContinuation(NullFilterCollector flowWithFilter, Continuation continuation) {
        super(continuation);
        this.flow = flowWithFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags this as a resumption, and result carries the resume value.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
