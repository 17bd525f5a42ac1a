/*
 * Suspended state for BatteryUpdateFilter.emit. Resuming stores the result, sets label's sign bit,
 * and re-enters emit with a null value and itself. It also has slots for a value, a collector and
 * a ZonedDateTime that this class itself never fills.
 */
package app.battery3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.time.ZonedDateTime;

public final class TimestampedEmitContinuation extends ContinuationImpl {
    public Object value;
    public Object result;
    public int label;
    public FlowCollector collector;
    public final BatteryUpdateFilter delegate;
    public ZonedDateTime timestamp;

    public TimestampedEmitContinuation(BatteryUpdateFilter filter, Continuation completion) {
        super(completion);
        this.delegate = filter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.emit(null, this);
    }
}
