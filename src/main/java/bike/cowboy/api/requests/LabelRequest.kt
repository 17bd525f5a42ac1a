/*
 * Holds an optional user label, null by default, sent as user_label.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LabelRequest(
    @Json(name = "user_label")
    val userLabel: String? = null
)
