/*
 * Keeps the suspended state of a TripSharingManager.stopSharing call: result holds the value it
 * resumes with, label the resume point, and resuming simply calls stopSharing again with this
 * object.
 */
package app.stream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of an EventTypeFilter emit call: result keeps the resume value, label
 * the resume point, and resuming calls emit again with this object.
 */
public final class DispatchContinuation extends ContinuationImpl {
    public int label;
    public final TripSharingManager manager;
    public Object result;

    public DispatchContinuation(TripSharingManager tripSharingManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.manager = tripSharingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.manager.stopSharing(this);
    }
}
