/*
 * Combines several flows into one. On collection it passes the stored flow array, an
 * ArrayAllocator built over that same array and a DashboardStateCombiner to kotlinx's
 * combineInternal. That function waits until each source flow has emitted, then sends the
 * transformed latest values to the collector.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CombinedFlow implements Flow {
    public final Flow[] flows;
    
    public CombinedFlow(Flow[] flowArray) {
        this.flows = flowArray;
    }
    
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Flow[] flowArray = this.flows;
        ArrayAllocator arrayFactory = new ArrayAllocator(flowArray);
        DashboardStateCombiner transform = new DashboardStateCombiner();
        Object result = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(collector, flowArray, arrayFactory, transform, continuation);
        // COROUTINE_SUSPENDED is passed straight back so the caller suspends too; any other result
        // means combining has finished and is reported as Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
