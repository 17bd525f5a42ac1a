/*
 * Flow that collects its upstream through a WrappingCollector built around the downstream
 * collector, so the caller only sees what that wrapper passes on.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final Flow upstream;
    
    public MappedFlow(Flow delegate) {
        this.upstream = delegate;
    }
    
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.upstream.collect(new WrappingCollector(collector), continuation);
        // Returns the suspension marker as is so the caller suspends; otherwise completes with
        // Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
