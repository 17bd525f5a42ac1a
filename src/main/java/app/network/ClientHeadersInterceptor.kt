/*
 * Adds client, device, locale, time and session headers to every outgoing request. The session
 * values come from SessionStore, which SessionTokenInterceptor updates. Two caller-set marker
 * headers are read first and then stripped. X-Authentication-Required answers locally with a 401
 * when no access token is stored. X-Force-Cache turns into a Cache-Control header that accepts
 * only cached responses.
 */
package app.network

import android.app.LocaleManager
import android.os.Build
import android.os.LocaleList
import android.text.format.DateFormat
import app.core2.AppHolder
import app.session.SessionStore
import app.util.decode
import datastore.isTrue
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.RealInterceptorChain
import java.util.Locale
import java.util.TimeZone

class ClientHeadersInterceptor(val clientVersion: String, val clientType: String) : Interceptor {

    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        // Only the exact string "true" triggers the local 401 below; "TRUE" does not.
        val authRequired = request.headers["X-Authentication-Required"]
        val forceCache = request.headers["X-Force-Cache"]
        val accessToken = SessionStore.accessToken
        val uid = SessionStore.uid
        val client = SessionStore.client

        // Short-circuit with a local 401 when a request needs a session and none exists.
        if (accessToken == null && authRequired == "true") {
            // The synthetic response never reaches the network. It has an empty JSON body and
            // HTTP/1.0 as its protocol.
            val responseBuilder = Response.Builder()
            responseBuilder.message("No authentication session provided")
            responseBuilder.code(401)
            responseBuilder.request(request)
            responseBuilder.body("".toResponseBody("application/json".toMediaType()))
            responseBuilder.protocol(Protocol.HTTP_1_0)
            return responseBuilder.build()
        }

        val builder = request.newBuilder()
        builder.header("Client-Type", clientType)
        val version = clientVersion
        builder.header("Client-Version", version)

        var manufacturer = Build.MANUFACTURER
        // Uppercases only the first character, using the default locale: "samsung" becomes
        // "Samsung". An empty value is sent as-is.
        if (manufacturer.isNotEmpty()) {
            val sb = StringBuilder()
            val first = manufacturer[0]
            val titled = if (first.isLowerCase()) {
                val locale = Locale.getDefault()
                first.titlecase(locale)
            } else {
                first.toString()
            }
            val rest = manufacturer.substring(1)
            sb.append(titled).append(rest)
            manufacturer = sb.toString()
        }
        builder.header("Client-Manufacturer", manufacturer)

        val languageTags: String
        val sdkInt = Build.VERSION.SDK_INT
        // On API 33 and above the per-app locales are used. If the app has none set, this falls
        // back to the default locale's single tag. Below 33 the whole system list is sent, for
        // example "en-US,fr-FR".
        if (sdkInt >= 33) {
            val languageTag = AppHolder.context.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags()
            languageTags = if (languageTag.isEmpty()) Locale.getDefault().toLanguageTag() else languageTag
        } else {
            languageTags = LocaleList.getDefault().toLanguageTags()
        }
        builder.header("Client-Locale", languageTags)

        // Follows the device's 12/24-hour setting at the time of each request.
        val timeFormat = if (DateFormat.is24HourFormat(AppHolder.context)) "24" else "12"
        builder.header("Client-Time-Format", timeFormat)

        var model = Build.MODEL
        if (model.isNotEmpty()) {
            val sb = StringBuilder()
            val first = model[0]
            val titled = if (first.isLowerCase()) {
                val locale = Locale.getDefault()
                first.titlecase(locale)
            } else {
                first.toString()
            }
            val rest = model.substring(1)
            sb.append(titled).append(rest)
            model = sb.toString()
        }
        builder.header("Client-Model", model)
        // Sends the SDK API level number, for example "34", not the release name.
        builder.header("Client-OS-Version", sdkInt.toString())
        val id = TimeZone.getDefault().id
        builder.header("Client-Time-Zone", id)
        builder.header("X-Cowboy-App-Token", decode("ZXlKaGJHY2lPaUpJVXpJMU5pSXNJblI1Y0NJNklrcFhWQ0o5"))

        // toBoolean accepts "true" in any case. In that case the request accepts a cached response
        // of any age and must not use the network; OkHttp answers a cache miss with 504.
        if (isTrue(forceCache?.toBoolean())) {
            builder.header("Cache-Control", "max-stale=2147483647, only-if-cached")
        }
        // The markers are removed so they never reach the server.
        builder.removeHeader("X-Force-Cache")
        builder.removeHeader("X-Authentication-Required")
        builder.header("Client-Version", version)
        // Each session header is added independently, only when its stored value is non-null.
        if (uid != null) {
            builder.header("Uid", uid)
        }
        if (client != null) {
            builder.header("Client", client)
        }
        if (accessToken != null) {
            builder.header("Access-Token", accessToken)
        }
        builder.removeHeader("X-Authentication-Required")
        return realChain.proceed(builder.build())
    }
}
