/*
 * Logs HTTP traffic through an HttpLogger. When a request has a re-readable body, it logs the
 * method, path and body text. For each response it logs the code, path and timing, and for
 * responses that promise a body also the byte count and, when that body looks like text, the text
 * itself. A response from the cache gets only a summary line. The response body is buffered inside
 * its source and cloned for reading, so the caller still receives the full body.
 */
package app.network

import com.google.android.libraries.navigation.internal.kd.A_2
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource
import java.io.EOFException
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

class HttpLoggingInterceptor(val logger: HttpLogger = HttpLogger.DEFAULT) : Interceptor {

    companion object {
        @JvmStatic
        fun requestBaseUrl(url: HttpUrl): String {
            val fullUrl = url.toString()
            return fullUrl.removePrefix("${url.scheme}://${url.host}")
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        val body = request.body
        val httpLogger = logger
        val method = request.method
        val url = request.url
        if (body != null) {
            val encoding = request.headers["Content-Encoding"]
            // Bodies with any Content-Encoding other than identity or gzip are not logged.
            if (encoding == null || encoding.equals("identity", ignoreCase = true) || encoding.equals("gzip", ignoreCase = true)) {
                // Duplex and one-shot bodies are skipped, because writing them here would consume
                // them before the network write. A request without a body gets no log line at all.
                if (!body.isDuplex() && !body.isOneShot()) {
                    val line = "$method ${requestBaseUrl(url)}"
                    httpLogger.log(line)
                    val buffer = Buffer()
                    body.writeTo(buffer)
                    val contentType = body.contentType()
                    val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                    httpLogger.log(buffer.readString(buffer.size, charset))
                }
            }
        }

        // Timing starts after request logging, so it measures only the rest of the chain.
        val startNs = System.nanoTime()
        val response: Response = try {
            realChain.proceed(request)
        } catch (error: Exception) {
            val line = "$method ${requestBaseUrl(url)} HTTP FAILED: $error"
            httpLogger.log(line)
            throw error
        }

        val responseBody = response.body!!
        // Read before buffering; it may be -1 when the length is unknown.
        val contentLength = responseBody.contentLength()
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        val responseRequest = response.request
        val responseUrl = responseRequest.url
        val cacheResponse = response.cacheResponse
        val code = response.code

        // A cache-served response gets a single summary line built from code, method, path and
        // elapsed time, and its body is not logged.
        if (cacheResponse != null) {
            val path = requestBaseUrl(responseUrl)
            val builder = StringBuilder()
            builder.append(code)
            builder.append(" ")
            A_2.w(builder, responseRequest.method, " ", path, " (")
            val line = android.support.v4.media.g_2.i(tookMs, "ms) (from-cache)", builder)
            httpLogger.log(line)
        } else if (response.promisesBody()) {
            val headers = response.headers
            val encoding = headers["Content-Encoding"]
            if (encoding == null || encoding.equals("identity", ignoreCase = true) || encoding.equals("gzip", ignoreCase = true)) {
                val source = responseBody.source()
                // Buffers the entire body into the source's own buffer without consuming it, so
                // the caller can still read it. The whole body is held in memory.
                source.request(Long.MAX_VALUE)
                var buffer = source.buffer
                // The byte count is the size as received, so it is the compressed size for gzip.
                val line = "$code ${requestBaseUrl(responseUrl)} ($tookMs" + "ms) (${buffer.size}-byte body)"
                httpLogger.log(line)
                if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
                    // The clone is decompressed so the original buffer, still owed to the caller,
                    // stays intact. From here on, buffer refers to the decompressed copy.
                    GzipSource(buffer.clone()).use { gzipSource ->
                        val decompressed = Buffer()
                        buffer = decompressed
                        decompressed.writeAll(gzipSource)
                    }
                }

                val responseCharset = responseBody.contentType()?.let { it.charset(StandardCharsets.UTF_8) } ?: StandardCharsets.UTF_8
                val charset = responseCharset

                // Bodies that look binary or are empty are not logged.
                try {
                    // Checks the first 16 code points within at most 64 bytes. Any ISO control
                    // character that isn't whitespace marks the body as binary and skips logging
                    // it. An EOFException while reading is treated the same way.
                    val prefix = Buffer()
                    val byteCount = buffer.size.coerceAtMost(64L)
                    buffer.copyTo(prefix, 0L, byteCount)
                    for (index in 0 until 16) {
                        if (prefix.exhausted()) {
                            break
                        }
                        val codePoint = prefix.readUtf8CodePoint()
                        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                            return response
                        }
                    }
                    // A declared length of 0 skips the body log; an unknown length of -1 is still
                    // logged.
                    if (contentLength == 0L) {
                        return response
                    }
                } catch (error: EOFException) {
                    return response
                }

                // Reads from another clone so logging doesn't drain the buffer.
                val copy = buffer.clone()
                httpLogger.log(copy.readString(copy.size, charset))
            }
        }

        return response
    }
}
