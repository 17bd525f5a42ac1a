package app.layout.size;

import app.cache.DiskCacheState;

public interface SizeAwaiter {
    /**
     * Returns the size, or a suspension marker while none is known.
     */
    Object awaitSize(DiskCacheState diskCacheState);
}
