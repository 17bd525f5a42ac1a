/*
 * Keeps the resume state of ChallengeRepository.reportChallenge: the challenge type, index, level
 * id, request attributes and level result it works with, together with the label and result. Each
 * resume calls reportChallenge again with this object in place of its own continuation.
 */
package challengestate;

import bike.cowboy.api.models.connected_ride.Challenge;
import bike.cowboy.api.models.connected_ride.ChallengeLevel;
import bike.cowboy.api.requests.ChallengeAttributes;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChallengeLevelContinuation extends ContinuationImpl {
    public Challenge.Type type;
    public int index;
    public Integer levelId;
    public ChallengeAttributes attributes;
    public int label;
    public final ChallengeRepository repository;
    public ChallengeLevel.Result levelResult;
    public Object result;

    public ChallengeLevelContinuation(ChallengeRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label so reportChallenge reuses this continuation.
        label |= Integer.MIN_VALUE;
        return repository.reportChallenge(null, null, 0, null, null, this);
    }
}
