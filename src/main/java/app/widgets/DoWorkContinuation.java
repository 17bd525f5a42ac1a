/*
 * Carries a suspended StateWorker.doWork call across resumption: on resuming it stores the
 * delivered value, sets the top bit of resumeFlags and calls doWork again on the stored worker
 * with itself as the continuation.
 */
package app.widgets;

import bike.cowboy.app.features.widgets.shared.StateWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DoWorkContinuation extends ContinuationImpl {

    public final StateWorker worker;
    public Object result;
    public int resumeFlags;
    public StateWorker currentWorker;
    public Object state;

    public DoWorkContinuation(StateWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
