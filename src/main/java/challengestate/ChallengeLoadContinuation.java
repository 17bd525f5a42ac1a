/*
 * Keeps the label and result of a suspended ChallengeRepository.ensureChallenges, so each resume
 * calls it again with this same object.
 */
package challengestate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChallengeLoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChallengeRepository repository;

    public ChallengeLoadContinuation(ChallengeRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label so ensureChallenges reuses this continuation.
        label |= Integer.MIN_VALUE;
        return repository.ensureChallenges(this);
    }
}
