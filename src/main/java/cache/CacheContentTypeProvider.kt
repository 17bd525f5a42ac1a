/*
 * Lazily turns a cache entry's Content-Type header into a value through G_2.a_2.b, or returns null
 * when that header is missing.
 */
package cache

import om.G_2

class CacheContentTypeProvider(val entry: CacheEntry) : () -> Any? {
    override fun invoke(): G_2? {
        val contentType = entry.responseHeaders.a("Content-Type")
        return if (contentType != null) G_2.a_2.b(contentType) else null
    }

}
