package app.flow2;

import Ll.j_2;
import Ll.k_2;

import Zj.K_2;

import dk.e_2;

import ek.a_2;

public final class WrappingFlow implements j_2 {
    public final j_2 upstream;

    public WrappingFlow(j_2 flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(k_2 collector, e_2 continuation) {
        // Every collect call wraps the collector in a fresh PremiumCollector.
        PremiumCollector premiumCollector = new PremiumCollector(collector);
        Object collected = this.upstream.collect(premiumCollector, continuation);
        // Upstream's own result is dropped: anything but COROUTINE_SUSPENDED becomes K_2.a.
        return collected == a_2.COROUTINE_SUSPENDED ? collected : K_2.a;
    }
}
