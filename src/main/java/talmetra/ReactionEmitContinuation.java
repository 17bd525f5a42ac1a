/*
 * Continuation for ReactionListMapper.emit. It holds the resumed result and the state label
 * between suspensions and re-enters emit when resumed.
 */
package talmetra;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReactionEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReactionListMapper mapper;

    public ReactionEmitContinuation(ReactionListMapper mapper, Continuation completion) {
        super(completion);
        this.mapper = mapper;
    }

    // Stores the result, flags the resumption and re-enters emit.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit signals emit to treat this as a resumption, so it clears the bit and
        // resumes at the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
