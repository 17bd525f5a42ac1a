/*
 * Wraps a flow so that each downstream collector is fed through a ChallengeStateMapper. The
 * upstream flow is collected into that wrapper.
 */
package app.solneZo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StateCollectFlow implements Flow {
    public final Flow upstream;

    public StateCollectFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        ChallengeStateMapper wrapper = new ChallengeStateMapper(collector);
        Object collect = this.upstream.collect(wrapper, continuation);
        // A COROUTINE_SUSPENDED marker is passed up so the caller suspends; any other result means
        // the upstream completed, and Unit is returned.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
