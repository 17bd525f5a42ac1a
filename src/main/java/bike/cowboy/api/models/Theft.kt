/*
 * Holds a theft record's required URL and its nullable user status.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Theft(
    @Json(name = "url") val theftUrl: String,
    @Json(name = "user_status") val status: String?,
)
