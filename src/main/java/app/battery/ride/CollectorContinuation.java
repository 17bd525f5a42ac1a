/*
 * Keeps the suspended progress of RideModeCollector.emit in result and label. On resumption,
 * invokeSuspend saves the outcome and re-enters emit with this same object.
 */
package app.battery.ride;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final RideModeCollector collector;

    public CollectorContinuation(RideModeCollector rideModeCollector, Continuation continuation) {
        super(continuation);
        this.collector = rideModeCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entry and leaves the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
