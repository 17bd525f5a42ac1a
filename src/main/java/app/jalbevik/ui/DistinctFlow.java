/*
 * Flow that wraps each downstream collector in a TrueOnlyFilter and lets the upstream collect into
 * it, so every upstream value passes through that collector first.
 */
package app.jalbevik.ui;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class DistinctFlow implements Flow {
    public final Flow upstream;

    public DistinctFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector downstream, Continuation completion) {
        FlowCollector collector = (FlowCollector)(new TrueOnlyFilter(downstream));
        Object result = this.upstream.collect(collector, completion);
        // A suspended collection is returned unchanged so the caller suspends as well. Otherwise
        // finishing yields Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
