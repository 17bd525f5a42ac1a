/*
 * Groups three OkHttp interceptors. ErrorMappingInterceptor turns unsuccessful responses and I/O
 * failures into ApiException or NetworkException. CacheControlInterceptor forces offline GET
 * requests to be served from the cache. SessionTokenInterceptor picks up the Access-Token, Client
 * and Uid headers from responses. It writes them into SessionStore, which ClientHeadersInterceptor
 * reads to sign later requests, and persists them to the session data store.
 */
package app.network

import app.core2.AppHolder
import app.session.BackgroundTask
import app.session.SessionStore
import bike.cowboy.protobuf.Session
import app.tasks2.isConnected
import bike.cowboy.api.ApiException
import bike.cowboy.api.NetworkException
import bike.cowboy.api.reponses.Error
import bike.cowboy.api.reponses.ErrorResponse
import com.bumptech.glide.RxHelpers
import com.google.android.libraries.navigation.internal.kd.A_2
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import datastore.updateDataRx
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException
import java.net.UnknownHostException

class ApiClient(val clientVersion: String, val clientType: String, val enabled: Boolean) {

    companion object

    class ErrorMappingInterceptor : Interceptor {
        companion object {
            @JvmStatic
            @Throws(ApiException::class, NetworkException::class)
            fun executeAndCheck(chain: RealInterceptorChain): Response {
                val request = chain.request()
                val response = chain.proceed(request)
                return if (response.isSuccessful) {
                    response
                } else {
                    // Without an X-Request-Id header the log link is an empty string.
                    val requestId = response.headers["X-Request-Id"]
                    val logUrl = if (requestId == null) "" else "https://my.papertrailapp.com/events?q=%22$requestId%22"
                    val url = request.url
                    val code = response.code
                    // A 504 is closed and reported as a NetworkException, so callers see it as a
                    // connectivity failure. Its body is never parsed. OkHttp also answers a
                    // forced-cache miss with 504.
                    if (code == 504) {
                        response.close()
                        throw NetworkException(Exception(), "Unsatisfiable Request: $url -> $logUrl")
                    }
                    val path = url.encodedPath
                    var list: List<Error>? = null
                    val responseBody = response.body
                    if (responseBody != null) {
                        // Any failure while reading or parsing the body is swallowed and leaves
                        // list null. The ApiException is still thrown with the code and path.
                        // Moshi is looked up from Koin on every error.
                        try {
                            val moshi = AppHolder.koin.get<Any>(Moshi::class) as Moshi
                            val json = responseBody.string()
                            val adapter = moshi.adapter<ErrorResponse>(ErrorResponse::class.java, Util.NO_ANNOTATIONS, null)
                            list = adapter.fromJson(json)?.errors
                        } catch (ignored: Throwable) {
                        }
                    }
                    throw ApiException(code, path, logUrl, list)
                }
            }
        }

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            return try {
                // The catch clauses are ordered: ApiException passes through unchanged, and
                // UnknownHostException, an IOException subclass, must come before IOException to
                // get its own message.
                executeAndCheck(chain as RealInterceptorChain)
            } catch (error: ApiException) {
                throw error
            } catch (error: UnknownHostException) {
                val realChain = chain as RealInterceptorChain
                var url: String? = null
                try {
                    // The path lookup is guarded. If it fails, url stays null and the message ends
                    // with "null".
                    url = realChain.request().url.encodedPath
                } catch (inner: Throwable) {
                    inner.printStackTrace()
                }
                throw NetworkException(error, A_2.l("UnknownHostException: ", url.toString()))
            } catch (error: IOException) {
                val realChain = chain as RealInterceptorChain
                var url: String? = null
                try {
                    url = realChain.request().url.encodedPath
                } catch (inner: Throwable) {
                    inner.printStackTrace()
                }
                throw NetworkException(error, A_2.l("IOException: ", url.toString()))
            }
        }
    }

    class CacheControlInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val realChain = chain as RealInterceptorChain
            // Connectivity is checked on every request, not cached.
            val hasConnection = isConnected(AppHolder.context)
            val original = realChain.request()
            // Without a connection, GET requests are answered from the cache.
            val request = if (!hasConnection && original.method == "GET") {
                val builder = original.newBuilder()
                // FORCE_CACHE makes OkHttp answer only from the cache. When nothing usable is
                // cached, OkHttp returns a 504.
                builder.cacheControl(CacheControl.FORCE_CACHE)
                builder.build()
            } else {
                original
            }
            return realChain.proceed(request)
        }
    }

    class SessionTokenInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val realChain = chain as RealInterceptorChain
            val response = realChain.proceed(realChain.request())
            val accessToken = response.header("Access-Token")
            val client = response.header("Client")
            val uid = response.header("Uid")
            // An update happens only when the response carries an Access-Token and any of the
            // three values differs from what is stored. Absent Client or Uid headers count as
            // differences. For example, if the token is unchanged, Client is missing and the
            // stored client is "a", then null != "a" and the branch runs again.
            if (accessToken != null && (accessToken != SessionStore.accessToken || SessionStore.client != client || SessionStore.uid != uid)) {
                SessionStore.accessToken = accessToken
                // A missing Client or Uid header leaves the stored value as it was.
                if (client != null) {
                    SessionStore.client = client
                }
                if (uid != null) {
                    SessionStore.uid = uid
                }
                // The data-store write is subscribed to through
                // RxHelpers.subscribeSingleLoggingErrors. The response is returned without waiting
                // for it. BackgroundTask receives the raw header values, which may be null.
                RxHelpers.subscribeSingleLoggingErrors(SessionStore.session.updateDataRx { BackgroundTask(accessToken, client, uid, 0).apply(it) as Session }, null)
            }
            return response
        }
    }
}
