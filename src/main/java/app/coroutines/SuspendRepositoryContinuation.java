/*
 * Holds the resume state of a suspended updatePushToken call on a PushTokenManager: on resumption
 * it stores the delivered value, sets the top bit of resumeFlags and calls updatePushToken again
 * with itself as the continuation.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendRepositoryContinuation extends ContinuationImpl {

    public final PushTokenManager manager;
    public Object result;
    public int resumeFlags;
    public String name;

    public SuspendRepositoryContinuation(PushTokenManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.manager.updatePushToken(null, this);
    }
}
