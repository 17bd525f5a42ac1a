package app.dashboard6;

import Zj.K_2;

/**
 * A flow that collects the upstream flow through a {@link CollectorWrapper}
 * and returns Unit unless collection suspends.
 */
public final class UnitCollectingFlow implements Ll.j_2 {
    public final Ll.j_2 upstream;

    public UnitCollectingFlow(Ll.j_2 flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(Ll.k_2 collector, dk.e_2 continuation) {
        CollectorWrapper wrapper = new CollectorWrapper(collector);
        Object res = upstream.collect(wrapper, continuation);
        // COROUTINE_SUSPENDED must pass through so the caller suspends too; any other result
        // becomes Unit.
        return res == ek.a_2.COROUTINE_SUSPENDED ? res : K_2.a;
    }
}
