/*
 * Collecting this flow wraps the downstream collector in a BatteryUpdateFilter and collects
 * upstream into it. The result is the suspension marker if upstream suspends, otherwise Unit.
 */
package app.battery3;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TimestampedFlow implements Flow {
    public final Flow upstream;

    public TimestampedFlow(Flow upstream) {
        this.upstream = upstream;
    }

    public Object collect(FlowCollector downstream, Continuation continuation) {
        BatteryUpdateFilter filter = new BatteryUpdateFilter(downstream);
        Object result = this.upstream.collect((FlowCollector)filter, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
