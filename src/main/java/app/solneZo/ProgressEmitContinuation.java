/*
 * Keeps the label and result of a suspended NotStartedMapper.emit, so that a resume re-enters emit
 * with this same object.
 */
package app.solneZo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ProgressEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final NotStartedMapper collector;

    public ProgressEmitContinuation(NotStartedMapper delegate, Continuation continuation) {
        super(continuation);
        this.collector = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, the flag Kotlin suspend functions check to reuse a passed
        // continuation instead of starting afresh.
        label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
