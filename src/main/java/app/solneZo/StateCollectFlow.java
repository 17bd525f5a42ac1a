package app.solneZo;

import base.Unit;
import coroutines.Continuation;
import flow.Flow2;
import flow.FlowCollector;
import intrinsics.CoroutineSingletons;

public final class StateCollectFlow implements Flow2 {
    public final Flow2 upstream;

    public StateCollectFlow(Flow2 upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        ChallengeStateMapper wrapper = new ChallengeStateMapper(collector);
        Object collect = this.upstream.collect(wrapper, continuation);
        // The suspension marker goes back unchanged so the caller suspends. Otherwise collection
        // finished and Unit is returned.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
