package app.solneZo;

import base.Unit;
import coroutines.Continuation;
import flow.Flow2;
import flow.FlowCollector;
import intrinsics.CoroutineSingletons;

public final class WrapperCollectFlow implements Flow2 {
    public final Flow2 upstream;

    public WrapperCollectFlow(Flow2 upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        TrueFilterCollector wrapper = new TrueFilterCollector(collector);
        Object collect = this.upstream.collect(wrapper, continuation);
        // The suspension marker is passed up unchanged so the caller suspends too. Any other
        // completion value becomes Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
