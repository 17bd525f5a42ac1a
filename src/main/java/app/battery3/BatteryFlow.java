/*
 * Collecting this flow wraps the caller's collector in a NonNullFilter and collects upstream into
 * it, so every upstream value passes through that wrapper first. Each collect call builds its own
 * wrapper.
 */
package app.battery3;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BatteryFlow implements Flow {
    public final Flow upstream;

    public BatteryFlow(Flow upstream) {
        this.upstream = upstream;
    }

    public Object collect(FlowCollector collector, Continuation continuation) {
        NonNullFilter filter = new NonNullFilter(collector);
        Object result = this.upstream.collect((FlowCollector)filter, continuation);
        // A suspension marker from upstream is passed up so the caller suspends. Any other
        // completion is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
