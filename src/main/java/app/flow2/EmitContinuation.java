package app.flow2;

import dk.e_2;

import fk.c_2;

public final class EmitContinuation extends c_2 {
    public Object result;
    public int label;
    public final PremiumCollector owner;

    public EmitContinuation(PremiumCollector premiumCollector, e_2 completion) {
        this.owner = premiumCollector;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing 0x80000000 sets only the sign bit; the lower bits of label are kept.
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
