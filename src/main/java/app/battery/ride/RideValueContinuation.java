package app.battery.ride;

import bike.cowboy.corebusiness.battery.DorleNex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RideValueContinuation extends ContinuationImpl {
    public Object result;
    /**
     * mode and value hold state that must outlive a suspension.
     */
    public DorleNex mode;

    public int label;

    public final DorleNexState state;
    public Object value;

    public RideValueContinuation(DorleNexState dorleNexState, ContinuationImpl continuation) {
        super(continuation);
        this.state = dorleNexState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption. applyDorleNex is then re-entered with null.
        this.label |= Integer.MIN_VALUE;
        return this.state.applyDorleNex(null, this);
    }
}
