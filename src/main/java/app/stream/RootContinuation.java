/*
 * Keeps the suspended state of the static TripSharingManager.updateSharingUrl call: result holds
 * the resume value, label the resume point, and resuming calls updateSharingUrl again with null
 * and this object.
 */
package app.stream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of a TripSharingResponseCollector emit call: result keeps the value it
 * resumes with, label records where it resumes, and resuming calls emit again with this object.
 */
public final class RootContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public RootContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        TripSharingManager manager = TripSharingManager.INSTANCE;
        return TripSharingManager.updateSharingUrl(null, this);
    }
}
