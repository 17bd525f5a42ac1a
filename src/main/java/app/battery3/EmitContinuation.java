/*
 * Saved state for NonNullFilter.emit. Resuming stores the result, sets label's sign bit, and calls
 * emit again with null in place of a value and itself as the continuation.
 */
package app.battery3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NonNullFilter owner;

    public EmitContinuation(NonNullFilter filter, Continuation completion) {
        super(completion);
        this.owner = filter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
