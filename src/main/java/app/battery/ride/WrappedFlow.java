/*
 * Flow that, on each collect, wraps the downstream collector in a new RideModeCollector and
 * collects the upstream flow into it. Every upstream value is therefore handed to that wrapper,
 * which holds the caller's collector.
 */
package app.battery.ride;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class WrappedFlow implements Flow {
    public final Flow upstream;

    public WrappedFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector ride, Continuation continuation) {
        // A new wrapper is built per collect call, so two collections never share one.
        RideModeCollector notifications = new RideModeCollector(ride);
        Object result = this.upstream.collect(notifications, continuation);
        // The suspension marker passes through; any other upstream result becomes Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
