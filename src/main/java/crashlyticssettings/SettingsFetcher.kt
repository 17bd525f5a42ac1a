/*
 * Checks a crash report settings response and parses its body as JSON. Also builds a settings
 * request's query parameters and headers from SettingsRequestData. parseResponse logs the reason
 * and returns null, rather than throwing, when the status or body is unusable.
 */
package crashlyticssettings

import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.network.HttpGetRequest
import com.google.firebase.crashlytics.internal.network.HttpResponse
import org.json.JSONException
import org.json.JSONObject

/** Fetches the crash report settings from [url]. */
class SettingsFetcher(val url: String, val logger: Logger = Logger.getLogger()) {

    /** The settings in the response body; null when the request failed or the body is no JSON. */
    fun parseResponse(response: HttpResponse): JSONObject? {
        val code = response.code()
        logger.v("Settings response code was: $code")
        // Only 200 to 203 pass; any other code, such as 204, gives null.
        if (code !in listOf(200, 201, 202, 203)) {
            logger.e("Settings request failed; (status: $code) from $url")
            return null
        }
        return try {
            // Empty text or a JSON array throws JSONException here and gives null.
            JSONObject(response.body())
        } catch (e: JSONException) {
            logger.w("Failed to parse settings JSON from $url", e)
            null
        }
    }

    companion object {
        /**
         * source is sent as decimal text: 4 becomes "4".
         */
        fun queryParamsFor(data: SettingsRequestData): Map<String, String> = mapOf(
            "build_version" to data.buildVersion,
            "display_version" to data.displayVersion,
            "source" to data.source.toString(),
            "instance" to data.instanceId,
        )

        fun applyHeaders(request: HttpGetRequest, data: SettingsRequestData) {
            request.header("X-CRASHLYTICS-GOOGLE-APP-ID", data.googleAppId)
            request.header("X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            request.header("Accept", "application/json")
        }
    }
}
