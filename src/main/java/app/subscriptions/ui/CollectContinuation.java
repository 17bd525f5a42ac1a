/*
 * Continuation that calls SubscriptionDataMapper.emit again when resumed.
 */
package app.subscriptions.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object value;
    public final SubscriptionDataMapper collector;
    public int suspendFlags;

    public CollectContinuation(SubscriptionDataMapper subscriptionFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = subscriptionFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored and the sign bit of suspendFlags is set before emit is
        // re-entered with a null value and this continuation.
        this.value = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
