package app.dashboard6;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow that collects the upstream flow through a {@link CollectorWrapper}
 * and returns Unit unless collection suspends.
 */
public final class UnitCollectingFlow implements Flow {
    public final Flow upstream;

    public UnitCollectingFlow(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        CollectorWrapper wrapper = new CollectorWrapper(collector);
        Object res = upstream.collect(wrapper, continuation);
        // COROUTINE_SUSPENDED must pass through so the caller suspends too; any other result
        // becomes Unit.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Unit.INSTANCE;
    }
}
