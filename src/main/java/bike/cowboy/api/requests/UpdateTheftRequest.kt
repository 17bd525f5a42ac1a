/*
 * Wraps a required TheftRequest under the JSON key theft.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTheftRequest(
    @Json(name = "theft") val theftRequest: TheftRequest
)
