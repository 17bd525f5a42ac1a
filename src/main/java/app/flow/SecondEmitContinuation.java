/*
 * Keeps the suspended state of a ConnectionStatusWrapper emit call: result holds the resume value,
 * label the resume point, and resuming calls that collector's emit again with this object.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConnectionStatusWrapper collector;

    public SecondEmitContinuation(ConnectionStatusWrapper connectionStatusWrapper, Continuation continuation) {
        super(continuation);
        this.collector = connectionStatusWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Passes null for the value and this object as the continuation, so the resumed emit reads
        // its state from here.
        return this.collector.emit(null, this);
    }
}
