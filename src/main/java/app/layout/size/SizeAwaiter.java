/*
 * Suspending contract that yields a size once one is available.
 */
package app.layout.size;

import kotlin.coroutines.Continuation;

public interface SizeAwaiter {
    Object awaitSize(Continuation diskCacheState);
}
