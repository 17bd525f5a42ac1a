package challengestate;

import base.Unit;
import coroutines.Continuation;
import flow.Flow2;
import flow.FlowCollector;
import intrinsics.CoroutineSingletons;

public final class StateFlowCollectFlow implements Flow2 {
    public final Flow2 upstream;

    public StateFlowCollectFlow(Flow2 upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        StartedStateCollector wrapper = new StartedStateCollector(collector);
        Object collect = this.upstream.collect(wrapper, continuation);
        // The suspension marker is returned as is so the caller suspends. A completed collection
        // yields Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
