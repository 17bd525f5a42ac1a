/*
 * Troubleshooting payload: a numeric version and the entry list carried under the JSON key dfc,
 * both required.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.Troubleshooting

@JsonClass(generateAdapter = true)
data class TroubleshootingResponse(
    @Json(name = "version")
    val version: Double,

    @Json(name = "dfc")
    val troubleshooting: List<Troubleshooting>
)
