/*
 * Wraps a flow so that each downstream collector is fed through a NotStartedMapper. The upstream
 * flow is collected into that wrapper.
 */
package app.solneZo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ProgressCollectFlow implements Flow {
    public final Flow upstream;

    public ProgressCollectFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        NotStartedMapper wrapper = new NotStartedMapper(collector);
        Object collect = this.upstream.collect(wrapper, continuation);
        // A COROUTINE_SUSPENDED marker is passed up unchanged so the caller suspends too;
        // otherwise the upstream has finished and Unit is returned.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
