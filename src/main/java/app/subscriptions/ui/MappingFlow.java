package app.subscriptions.ui;

import Ll.j_2;
import Ll.k_2;

import Zj.K_2;

import dk.e_2;

import ek.a_2;

public final class MappingFlow implements j_2 {
    public final j_2 upstream;
    public final TripModeViewModel mapper;
    public final Handler2 handler;

    public MappingFlow(j_2 flow, TripModeViewModel transformFn, Handler2 created) {
        this.upstream = flow;
        this.mapper = transformFn;
        this.handler = created;
    }

    @Override
    public Object collect(k_2 collector, e_2 continuation) {
        // Each collect wraps the downstream collector with the same mapper and handler.
        Object result = this.upstream.collect(new SubscriptionDataMapper(collector, this.mapper, this.handler), continuation);
        // The suspend marker is passed through; any other upstream result is replaced by K_2.a.
        return result == a_2.COROUTINE_SUSPENDED ? result : K_2.a;
    }
}
