/*
 * Keeps the resume state of ChallengesCollector.emit, including the MutableStateFlow it works on,
 * so that a resume re-enters emit with this same object.
 */
package challengestate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ChallengeEmitContinuation extends ContinuationImpl {
    public int label;
    public MutableStateFlow state;
    public final ChallengesCollector emitter;
    public Object result;

    public ChallengeEmitContinuation(ChallengesCollector delegate, Continuation continuation) {
        super(continuation);
        this.emitter = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, which Kotlin suspend functions check to reuse a passed
        // continuation.
        label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
