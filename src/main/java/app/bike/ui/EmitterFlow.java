/*
 * Collects the upstream flow through a FilteringCollector wrapped around the downstream collector,
 * so values reach the downstream collector only as that collector passes them on.
 */
package app.bike.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitterFlow implements Flow {
    public final Flow $this_emitter;

    public EmitterFlow(Flow flow) {
        this.$this_emitter = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        Object collect = this.$this_emitter.collect(new FilteringCollector(collector), $completion);
        // The suspension marker is passed back so the caller suspends; any other result completes
        // as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
