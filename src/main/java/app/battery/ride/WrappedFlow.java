package app.battery.ride;

import Ll.j_2;

import Ll.k_2;

import Zj.K_2;

import dk.e_2;

public final class WrappedFlow implements j_2 {
    public final j_2 upstream;

    public WrappedFlow(j_2 upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(k_2 ride, e_2 continuation) {
        // Each collection wraps the downstream collector in a fresh DorleNexCollector.
        DorleNexCollector notifications = new DorleNexCollector(ride);
        Object result = this.upstream.collect(notifications, continuation);
        // The suspension marker passes through; any other upstream result becomes K_2.a.
        return result == ek.a_2.COROUTINE_SUSPENDED ? result : K_2.a;
    }
}
