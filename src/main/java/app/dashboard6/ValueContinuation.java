/*
 * Stores the suspended state of DashboardRepository.handleValue between resumptions, and re-enters
 * that method with itself when resumed.
 */
package app.dashboard6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for DashboardRepository.handleValue.
public final class ValueContinuation extends ContinuationImpl {
    public int label;
    public Integer value;
    public Object result;
    public final DashboardRepository repository;

    public ValueContinuation(DashboardRepository dashboardRepository, Continuation continuation) {
        super(continuation);
        this.repository = dashboardRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells handleValue this is a resume of its own frame.
        label |= Integer.MIN_VALUE;
        // Null is passed because the value is restored from the state held here.
        return repository.handleValue(null, this);
    }
}
