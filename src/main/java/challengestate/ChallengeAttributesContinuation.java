/*
 * Keeps the resume state of ChallengeRepository.syncChallenges: the label, the result and the
 * saved scope and User it works with. Each resume calls syncChallenges again with this object.
 */
package challengestate;

import app.integrations.User;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChallengeAttributesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChallengeRepository repository;
    public Object scope;
    public User dataSource;

    public ChallengeAttributesContinuation(ChallengeRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label so syncChallenges reuses this continuation.
        label |= Integer.MIN_VALUE;
        return repository.syncChallenges(this);
    }
}
