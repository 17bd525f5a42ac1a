package app.battery.ride;

import bike.cowboy.corebusiness.battery.DorleNex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DorleNexContinuation extends ContinuationImpl {
    /**
     * enabled and mode hold state that must outlive a suspension.
     */
    public boolean enabled;
    public Object result;
    public DorleNex mode;

    public int label;

    public final DorleNexState state;

    public DorleNexContinuation(DorleNexState dorleNexState, ContinuationImpl continuation) {
        super(continuation);
        this.state = dorleNexState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption. resolveDorleNex is then re-entered with null and false.
        this.label |= Integer.MIN_VALUE;
        return this.state.resolveDorleNex(null, false, this);
    }
}
