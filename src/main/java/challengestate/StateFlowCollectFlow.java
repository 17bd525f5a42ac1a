/*
 * Turns a flow of ChallengeState into a flow of Boolean by feeding each downstream collector
 * through a StartedStateCollector. ChallengeStateFlows builds stateUpdates on this class over its
 * stateFlow.
 */
package challengestate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StateFlowCollectFlow implements Flow<Boolean> {
    public final Flow<ChallengeState> upstream;

    public StateFlowCollectFlow(Flow<ChallengeState> upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector<? super Boolean> collector, Continuation<? super Unit> continuation) {
        StartedStateCollector wrapper = new StartedStateCollector((FlowCollector) collector);
        Object collect = this.upstream.collect(wrapper, continuation);
        // A COROUTINE_SUSPENDED marker is passed up so the caller suspends; any other result means
        // the upstream completed, and Unit is returned.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
