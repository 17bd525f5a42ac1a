/*
 * Resumes a suspended StateScreen.runSuspending call: it stores the delivered value, sets the top
 * bit of resumeFlags, restarts runSuspending with itself, and always reports COROUTINE_SUSPENDED
 * to its caller, whatever runSuspending does.
 */
package app.widgets;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorkerContinuation extends ContinuationImpl {

    public final StateScreen outer;
    public Object result;
    public int resumeFlags;

    public WorkerContinuation(StateScreen outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        StateScreen.runSuspending(this.outer, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
