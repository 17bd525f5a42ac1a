/*
 * Holds the integer ids listed under the created key as createdIds.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PositionCreationResponse(
    @Json(name = "created") val createdIds: List<Int>,
)
