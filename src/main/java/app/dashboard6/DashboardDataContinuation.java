/*
 * Stores the suspended state of DashboardRepository.handleDashboardData between resumptions, and
 * re-enters that method with itself when resumed.
 */
package app.dashboard6;

import bike.cowboy.protobuf.DashboardData;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for DashboardRepository.handleDashboardData.
public final class DashboardDataContinuation extends ContinuationImpl {
    public int label;
    public DashboardData data;
    public Object result;
    public final DashboardRepository repository;

    public DashboardDataContinuation(DashboardRepository dashboardRepository, Continuation continuation) {
        super(continuation);
        this.repository = dashboardRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a resume, so the method can tell it apart from
        // a fresh continuation passed by a caller.
        label |= Integer.MIN_VALUE;
        // Null is passed because the method resumes from the state held in this object.
        return repository.handleDashboardData(null, this);
    }
}
