/*
 * Keeps the suspended state of a WebSocketTripSharingCollector emit call: result holds what the
 * call resumes with, label where it resumes, and resuming calls emit again with this object.
 */
package app.stream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstTripContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WebSocketTripSharingCollector collector;

    public FirstTripContinuation(WebSocketTripSharingCollector webSocketTripSharingCollector, Continuation continuation) {
        super(continuation);
        this.collector = webSocketTripSharingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Null is passed for the value and this object as the continuation, so emit receives
        // result and label from here.
        return this.collector.emit(null, this);
    }
}
