/*
 * Wraps a list of milestone entries under the single JSON key milestones.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
class MilestonesRequest(
    @Json(name = "milestones")
    val milestones: List<MilestoneRequest>
)
