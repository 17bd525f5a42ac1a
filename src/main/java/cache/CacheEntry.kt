/*
 * Holds one cached response's send and receive times, its body flag and its headers. The entry is
 * built either by parsing a line-based source or by copying from a response, and writeTo writes it
 * back in the same line order that the parsing constructor reads. Both constructors create the two
 * lazy providers before they set the other fields. Each provider reads responseHeaders only when
 * its value is first requested, so the headers are always set by then.
 */
package cache

import Dm.G_2
import Dm.k_2
import om.C_2
import om.Q_2

/**
 * Cached response metadata: two timestamps, a flag and the response headers,
 * stored as one value per line followed by one "name: value" line per header.
 */
class CacheEntry {

    /**
     * CacheHeadersProvider computes this from responseHeaders on first access; NONE mode adds no
     * locking, so use it from one thread at a time.
     */
    val lazyVaryHeaders: Lazy<Any?>

    /**
     * Attempt to fetch a common content type.
     */
    val lazyContentType: Lazy<Any?>

    val sentAtMillis: Long
    val receivedAtMillis: Long
    val hasResponseBody: Boolean
    val responseHeaders: C_2

    constructor(source: k_2) {
        this.lazyVaryHeaders = lazy(LazyThreadSafetyMode.NONE, CacheHeadersProvider(this))
        this.lazyContentType = lazy(LazyThreadSafetyMode.NONE, CacheContentTypeProvider(this))
        this.sentAtMillis = source.z0().toLong()
        this.receivedAtMillis = source.z0().toLong()
        // Any count above zero counts as having a body, and writeTo always writes 1 or 0 back.
        this.hasResponseBody = source.z0().toInt() > 0
        val responseHeadersLine = source.z0().toInt()
        val varyHeadersBuilder = C_2.a_2()

        for (i in 0 until responseHeadersLine) {
            val line = source.z0()
            // Only the first colon splits the line, so a value such as "a:b" keeps its colon, and
            // a line with no colon stops the whole parse.
            val index = line.indexOf(':')
            if (index == -1) {
                throw IllegalArgumentException("Unexpected header: $line")
            }
            val name = line.substring(0, index).trim()
            // The value is not trimmed, so it keeps the space that writeTo writes after the colon.
            val value = line.substring(index + 1)
            varyHeadersBuilder.d(name, value)
        }

        this.responseHeaders = varyHeadersBuilder.e()
    }

    constructor(response: Q_2) {
        this.lazyVaryHeaders = lazy(LazyThreadSafetyMode.NONE, CacheHeadersProvider(this))
        this.lazyContentType = lazy(LazyThreadSafetyMode.NONE, CacheContentTypeProvider(this))
        this.sentAtMillis = response.I0
        this.receivedAtMillis = response.J0
        this.hasResponseBody = response.C0 != null
        this.responseHeaders = response.D0
    }

    fun writeTo(sink: G_2) {
        sink.O0(sentAtMillis)
        // Byte 10 is the newline that ends each value, which matches the line-by-line reads in the
        // parsing constructor.
        sink.writeByte(10)
        sink.O0(receivedAtMillis)
        sink.writeByte(10)
        sink.O0(if (hasResponseBody) 1L else 0L)
        sink.writeByte(10)
        val headers = responseHeaders
        sink.O0(headers.size().toLong())
        sink.writeByte(10)
        val size = headers.size()
        for (i in 0 until size) {
            sink.j0(headers.b(i))
            sink.j0(": ")
            sink.j0(headers.h(i))
            sink.writeByte(10)
        }
    }

}
