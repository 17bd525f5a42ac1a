/*
 * Keeps the suspended state of a WrappingCollector emit call: result holds what the call resumes
 * with, label records where it resumes, and resuming calls emit again with this object.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WrappingCollector collector;

    public FirstEmitContinuation(WrappingCollector wrappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = wrappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Passes null for the value and this object as the continuation, so the resumed emit
        // receives the stored result and label.
        return this.collector.emit(null, this);
    }
}
