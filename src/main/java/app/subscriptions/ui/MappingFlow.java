/*
 * A Flow that, when collected, collects its upstream through a new SubscriptionDataMapper. That
 * mapper wraps the downstream collector together with the TripModeViewModel and SubscriptionMode
 * fixed at construction. Each collect call builds its own mapper around the collector it is given.
 */
package app.subscriptions.ui;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import subscriptionmode.SubscriptionMode;

public final class MappingFlow implements Flow {
    public final Flow upstream;
    public final TripModeViewModel mapper;
    public final SubscriptionMode handler;

    public MappingFlow(Flow flow, TripModeViewModel transformFn, SubscriptionMode created) {
        this.upstream = flow;
        this.mapper = transformFn;
        this.handler = created;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // The same continuation is passed upstream, so a suspension there suspends this call too.
        Object result = this.upstream.collect(new SubscriptionDataMapper(collector, this.mapper, this.handler), continuation);
        // The suspend marker is passed through; any other upstream result is replaced by Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
