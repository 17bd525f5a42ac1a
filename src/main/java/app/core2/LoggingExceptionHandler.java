/*
 * Coroutine exception handler that sends every uncaught exception to logNonFatal and ignores the
 * context. The key passed in is the key under which the element is stored in a context.
 */
package app.core2;

import datastore.CommonExtensionsKt;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public LoggingExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    public final void handleException(CoroutineContext context, Throwable exception) {
        CommonExtensionsKt.logNonFatal(exception);
    }
}
