/*
 * Keeps the label and result of a suspended TrueFilterCollector.emit, so that a resume re-enters
 * emit with this same object.
 */
package app.solneZo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class WrapperEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TrueFilterCollector collector;

    public WrapperEmitContinuation(TrueFilterCollector delegate, Continuation continuation) {
        super(continuation);
        this.collector = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, which Kotlin suspend functions check to reuse this
        // continuation rather than create one.
        label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
