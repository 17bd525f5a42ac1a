/*
 * Suspended state for BatteryMappingCollector.emit. When resumed it records the result, sets the
 * sign bit of label, and calls emit again with a null value and this continuation.
 */
package app.battery3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ThirdEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BatteryMappingCollector owner;

    public ThirdEmitContinuation(BatteryMappingCollector collector, Continuation completion) {
        super(completion);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
