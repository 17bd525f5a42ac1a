/*
 * Holds the suspended state of BooleanStateMapper.emit, meaning its resume value and state label,
 * and re-enters emit with itself when resumed.
 */
package app.navigation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitCombineContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BooleanStateMapper collector;

    public EmitCombineContinuation(BooleanStateMapper booleanStateMapper, Continuation continuation) {
        super(continuation);
        this.collector = booleanStateMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption rather than a fresh emit.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
