/*
 * Challenge attributes naming an opponent race by integer id, serialized as opponent_race_id by
 * the generated adapter.
 */
package bike.cowboy.api.requests

import androidx.annotation.Keep
import challenges.ChallengeAttributes
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RaceChallengeAttributes(
    @Json(name = "opponent_race_id")
    val raceUid: Int
) : ChallengeAttributes
