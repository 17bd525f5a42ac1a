/*
 * Flow that collects its upstream through a ConnectionStatusWrapper wrapped around the downstream
 * collector, so each upstream value passes through that wrapper before it reaches the caller.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredFlow implements Flow {
    public final Flow upstream;
    
    public FilteredFlow(Flow delegate) {
        this.upstream = delegate;
    }
    
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.upstream.collect(new ConnectionStatusWrapper(collector), continuation);
        // Suspension is propagated unchanged; a finished collection becomes Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
