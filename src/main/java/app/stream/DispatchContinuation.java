package app.stream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DispatchContinuation extends ContinuationImpl {
    public int label;
    public final DravaRenManager manager;
    public Object result;

    public DispatchContinuation(DravaRenManager dravaRenManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.manager = dravaRenManager;
    }

    /**
     * Resumes stopSharing after it suspended; result receives the value or failure the awaited
     * call produced.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.manager.stopSharing(this);
    }
}
