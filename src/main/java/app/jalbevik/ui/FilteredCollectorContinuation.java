/*
 * Continuation state used when LostStatusMapper's emit suspends. On resume it records the result
 * and calls emit again with itself.
 */
package app.jalbevik.ui;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilteredCollectorContinuation extends ContinuationImpl {
    /**
     * The value the suspended call was resumed with.
     */
    public Object result;
    public int label;
    public final LostStatusMapper collector;

    public FilteredCollectorContinuation(LostStatusMapper collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the continuation as resumed
        this.label |= -2147483648;
        // Re-enters the collector's emit, passing null as the value and this continuation as the
        // state.
        return this.collector.emit((Object)null, (Continuation)this);
    }
}
