/*
 * Resume state for LeaderboardRepository.refreshState, with fields for a repository and a boolean
 * flag; resuming stores the result, sets label's top bit and calls refreshState(false, this).
 */
package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleContinuation extends ContinuationImpl {
    public LeaderboardRepository savedRepository;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final LeaderboardRepository owner;

    public ToggleContinuation(LeaderboardRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.refreshState(false, this);
    }
}
