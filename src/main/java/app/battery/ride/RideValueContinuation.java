/*
 * Holds the suspended progress of RideModeState.applyRideMode in result, label, mode and value. On
 * resumption, invokeSuspend stores the outcome, sets the top bit of label and re-enters
 * applyRideMode with this continuation and a null first argument.
 */
package app.battery.ride;

import bike.cowboy.corebusiness.battery.RideMode;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RideValueContinuation extends ContinuationImpl {
    public Object result;
    public RideMode mode;

    public int label;

    public final RideModeState state;
    public Object value;

    public RideValueContinuation(RideModeState rideModeState, ContinuationImpl continuation) {
        super(continuation);
        this.state = rideModeState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.state.applyRideMode(null, this);
    }
}
