/*
 * Suspension state for resolveCachedFileUri: it keeps the context, key, result and label between
 * suspensions and re-enters the resolver with itself on resume.
 */
package app.bike;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BikeImageContinuation extends ContinuationImpl {
    public Context context;
    public String key;
    public Object result;
    public int label;
    public final SharedFileUriResolver this$0;

    public BikeImageContinuation(SharedFileUriResolver resolver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = resolver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Mark the call as resumed so the resolver continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        // Whatever the resolver returns, including the suspension marker, goes straight back to
        // the coroutine machinery.
        return this.this$0.resolveCachedFileUri(null, null, this);
    }
}
