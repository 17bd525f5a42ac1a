package app.battery.ride;

import bike.cowboy.corebusiness.battery.DorleNex;

import fk.c_2;

public final class RideValueContinuation extends c_2 {
    public Object result;
    /**
     * mode and value hold state that must outlive a suspension.
     */
    public DorleNex mode;

    public int label;

    public final DorleNexState state;
    public Object value;

    public RideValueContinuation(DorleNexState dorleNexState, c_2 continuation) {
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
