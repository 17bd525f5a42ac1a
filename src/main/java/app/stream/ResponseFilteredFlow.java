/*
 * Flow that collects its upstream through a ResponseTypeFilter built from the downstream collector
 * and the stored stream string, so what reaches the caller depends on that filter and string.
 */
package app.stream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResponseFilteredFlow implements Flow {
    public final Flow upstream;
    public final String stream;
    
    public ResponseFilteredFlow(Flow flow, String str) {
        this.upstream = flow;
        this.stream = str;
    }
    
    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new ResponseTypeFilter(flowCollector, this.stream),
                continuation);
        // COROUTINE_SUSPENDED goes back to the caller unchanged so it suspends; any other result
        // becomes Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
