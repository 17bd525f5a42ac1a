/*
 * Flow that collects its upstream through a BannerToModelMapper built around the downstream
 * collector, so every upstream value reaches the caller only after passing through that mapper.
 */
package app.stream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class BannerModelFlow implements Flow {
    public final Flow upstream;
    
    public BannerModelFlow(Flow flow) {
        this.upstream = flow;
    }
    
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.upstream.collect(new BannerToModelMapper(collector),
                continuation);
        // The suspension marker is returned as is; a completed collection becomes Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
