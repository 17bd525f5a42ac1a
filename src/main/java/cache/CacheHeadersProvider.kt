/*
 * Lazily passes a cache entry's response headers to h_2.b_2.a.
 */
package cache

import om.h_2

class CacheHeadersProvider(val entry: CacheEntry) : () -> Any? {
    override fun invoke(): Any? {
        return h_2.b_2.a(entry.responseHeaders)
    }
}
