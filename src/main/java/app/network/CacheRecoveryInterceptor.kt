/*
 * Retries a request once after the chain throws an IllegalArgumentException whose message mentions
 * "url", treating it as corrupt HTTP cache data. Before the retry, it removes cached entries
 * matching the request URL, or clears the whole cache when none match. Debug builds keep matching
 * entries.
 */
package app.network

import logging.Logger2
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class CacheRecoveryInterceptor(val cache: Cache, val debugBuild: Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        return try {
            realChain.proceed(request)
        } catch (error: IllegalArgumentException) {
            val message = error.message
            // Any other IllegalArgumentException, including one with a null message, is rethrown
            // unchanged.
            if (message == null || !message.contains("url", ignoreCase = true)) {
                throw error
            }
            val url = request.url.toString()
            val httpCache = cache
            val urls = httpCache.urls()
            var entryForUrlFound = false
            // The whole URL iterator is walked, so every matching entry is handled, not just the
            // first.
            while (urls.hasNext()) {
                if (urls.next() == url) {
                    entryForUrlFound = true
                    // In a debug build a match sets the flag but keeps the entry, so neither
                    // removal runs before the retry.
                    if (debugBuild) {
                        Logger2.info("Debug build - not evicting cache entry, so developers can debug the crash.", "HTTP")
                    } else {
                        Logger2.warn("Evicting cache entry.", "HTTP")
                        urls.remove()
                    }
                }
            }
            // No cached entry matched the failing URL: drop the whole disk cache.
            if (!entryForUrlFound) {
                // evictAll initializes the disk cache and removes every entry under the cache's
                // own lock.
                cache.evictAll()
            }
            Logger2.error("Attempted recovery of cache corruption " + error, "HTTP")
            // The retry is not guarded; a second failure propagates to the caller.
            realChain.proceed(request)
        }
    }
}
