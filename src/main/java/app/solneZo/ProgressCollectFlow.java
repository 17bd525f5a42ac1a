package app.solneZo;

import base.Unit;
import coroutines.Continuation;
import flow.Flow2;
import flow.FlowCollector;
import intrinsics.CoroutineSingletons;

public final class ProgressCollectFlow implements Flow2 {
    public final Flow2 upstream;

    public ProgressCollectFlow(Flow2 upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        NotStartedMapper wrapper = new NotStartedMapper(collector);
        Object collect = this.upstream.collect(wrapper, continuation);
        // Returning the suspension marker as is lets the caller suspend. A finished upstream
        // collection yields Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
