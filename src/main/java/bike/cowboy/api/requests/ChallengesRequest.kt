/*
 * Request body holding a list of challenge attempts, serialized by Moshi under the key
 * level_attempts.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
class ChallengesRequest(
    @Json(name = "level_attempts")
    val levelAttempts: List<ChallengeRequest>
)
