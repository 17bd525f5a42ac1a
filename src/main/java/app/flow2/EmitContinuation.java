/*
 * Resume state for the owning PremiumCollector's emit: on resume it stores the incoming result,
 * sets the top bit of label, and calls emit again with a null value and itself.
 */
package app.flow2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PremiumCollector owner;

    public EmitContinuation(PremiumCollector premiumCollector, Continuation completion) {
        super(completion);
        this.owner = premiumCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
