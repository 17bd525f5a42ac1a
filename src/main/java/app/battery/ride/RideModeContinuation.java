package app.battery.ride;

import bike.cowboy.corebusiness.battery.RideMode;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RideModeContinuation extends ContinuationImpl {
    /**
     * enabled and mode hold state that must outlive a suspension.
     */
    public boolean enabled;
    public Object result;
    public RideMode mode;

    public int label;

    public final RideModeState state;

    public RideModeContinuation(RideModeState rideModeState, ContinuationImpl continuation) {
        super(continuation);
        this.state = rideModeState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption. resolveRideMode is then re-entered with null and false.
        this.label |= Integer.MIN_VALUE;
        return this.state.resolveRideMode(null, false, this);
    }
}
