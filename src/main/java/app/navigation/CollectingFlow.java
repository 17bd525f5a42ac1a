package app.navigation;

import Zj.K_2;

public final class CollectingFlow implements Ll.j_2 {
    public final Ll.j_2 upstream;

    public CollectingFlow(Ll.j_2 flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(Ll.k_2 flowCollector, dk.e_2 continuation) {
        Object collect = upstream.collect(new NullFilterCollector(flowCollector), continuation);
        // The suspension marker is passed through so the caller suspends too. Otherwise collection
        // has finished.
        if (collect == ek.a_2.COROUTINE_SUSPENDED) {
            return collect;
        }
        return K_2.a;
    }
}
