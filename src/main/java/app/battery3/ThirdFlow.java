/*
 * Collecting this flow wraps the caller's collector in a BatteryMappingCollector, so upstream
 * values reach the caller only through it. Each collect call creates a new wrapper.
 */
package app.battery3;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ThirdFlow implements Flow {
    public final Flow upstream;

    public ThirdFlow(Flow upstream) {
        this.upstream = upstream;
    }

    public Object collect(FlowCollector collector, Continuation continuation) {
        BatteryMappingCollector mapping = new BatteryMappingCollector(collector);
        Object result = this.upstream.collect((FlowCollector)mapping, continuation);
        // Returns the suspension marker when upstream suspends, otherwise Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
