/*
 * Keeps the suspended state of BikeBatteryMapper.emit. On resume it stores the result, sets the
 * sign bit of label, and re-enters emit with a null value and itself as the continuation.
 */
package app.battery3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ChainedEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BikeBatteryMapper owner;

    public ChainedEmitContinuation(BikeBatteryMapper mapper, Continuation completion) {
        super(completion);
        this.owner = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
