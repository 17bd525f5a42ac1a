/*
 * Flow decorator whose collect routes the upstream flow through a PremiumCollector wrapped around
 * the caller's collector, so upstream values go to that wrapper rather than straight to the
 * caller.
 */
package app.flow2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class WrappingFlow implements Flow {
    public final Flow upstream;

    public WrappingFlow(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A fresh wrapper is made per collect call, so separate collections never share one.
        PremiumCollector premiumCollector = new PremiumCollector(collector);
        Object collected = this.upstream.collect(premiumCollector, continuation);
        // Upstream's own result is dropped: anything but COROUTINE_SUSPENDED becomes Unit.INSTANCE.
        return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
    }
}
