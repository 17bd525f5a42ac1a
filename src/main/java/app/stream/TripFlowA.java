/*
 * Flow that collects its upstream through a WebSocketTripSharingCollector built around the
 * downstream collector, so every upstream value reaches the caller only through that collector.
 */
package app.stream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TripFlowA implements Flow {
    public final Flow upstream;
    
    public TripFlowA(Flow delegate) {
        this.upstream = delegate;
    }
    
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.upstream.collect(new WebSocketTripSharingCollector(collector), continuation);
        // Propagates suspension so the caller suspends as well; a finished collection returns
        // Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
