/*
 * Flow that wraps each downstream collector in a PositionFlowMapper and lets the upstream collect
 * into it, so every upstream value passes through that collector first.
 */
package app.jalbevik.ui;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class MappedFlow implements Flow {
    public final Flow upstream;

    public MappedFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector downstream, Continuation completion) {
        FlowCollector collector = (FlowCollector)(new PositionFlowMapper(downstream));
        Object result = this.upstream.collect(collector, completion);
        // A suspended collection is returned unchanged so the caller suspends as well. Otherwise
        // finishing yields Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
