/*
 * Continuation for SharingFlagCollector.emit. It keeps the resumed result and the state label
 * between suspensions and passes itself back to emit on resume.
 */
package talmetra;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShareEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SharingFlagCollector collector;

    public ShareEmitContinuation(SharingFlagCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    // Stores the result, flags the resumption and re-enters emit.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells emit this is a resumed call, so it clears the bit and
        // continues from the saved label instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
