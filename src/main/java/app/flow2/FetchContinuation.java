/*
 * Resume state for the owning LeaderboardRepository's fetchTopRiders: on resume it stores the
 * result, sets label's top bit, and re-enters fetchTopRiders with both arguments null and itself.
 */
package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LeaderboardRepository owner;

    public FetchContinuation(LeaderboardRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.fetchTopRiders(null, null, this);
    }
}
