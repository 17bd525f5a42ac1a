/*
 * Resume state for LeaderboardRepository.fetchLeaderboard, with fields for a repository and a
 * leaderboard alongside the result and label; resuming re-enters fetchLeaderboard with null
 * arguments.
 */
package app.flow2;

import groups.Leaderboard2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public LeaderboardRepository savedRepository;
    public Leaderboard2 savedLeaderboard;
    public Object result;
    public int label;
    public final LeaderboardRepository owner;

    public RetryContinuation(LeaderboardRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR sets only bit 31, so a label of 1 becomes 0x80000001 and its low bits still read 1.
        this.label |= 0x80000000;
        return this.owner.fetchLeaderboard(null, null, this);
    }
}
