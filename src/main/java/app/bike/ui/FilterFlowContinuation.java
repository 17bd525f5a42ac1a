/*
 * Suspension state for PresenceCollector.emit: it keeps the resumed result and label, and on
 * resume it calls emit again with itself, returning whatever emit returns.
 */
package app.bike.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilterFlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PresenceCollector this$0;

    public FilterFlowContinuation(PresenceCollector presenceCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = presenceCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Mark the call as resumed so emit continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
