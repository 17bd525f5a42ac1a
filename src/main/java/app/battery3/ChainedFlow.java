/*
 * Collecting this flow wraps the caller's collector in a BikeBatteryMapper and collects upstream
 * into it. Each collect call gets its own mapper.
 */
package app.battery3;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ChainedFlow implements Flow {
    public final Flow upstream;

    public ChainedFlow(Flow upstream) {
        this.upstream = upstream;
    }

    public Object collect(FlowCollector collector, Continuation continuation) {
        BikeBatteryMapper mapper = new BikeBatteryMapper(collector);
        Object result = this.upstream.collect((FlowCollector)mapper, continuation);
        // The suspension marker is forwarded unchanged. A finished collection yields Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
