/*
 * Keeps the suspended state of a TripSharingManager.startSharing call. Beside result and label it
 * has savedValue and position, slots that keep values across the suspension; resuming calls
 * startSharing again with null and this object.
 */
package app.stream;

import bike.cowboy.business.trips.metadata.models.Position;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PositionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object savedValue;
    public Position position;
    public final TripSharingManager manager;

    public PositionContinuation(TripSharingManager tripSharingManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.manager = tripSharingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The position argument is null here; the resumed call can read the position kept in this
        // continuation.
        return this.manager.startSharing(null, this);
    }
}
