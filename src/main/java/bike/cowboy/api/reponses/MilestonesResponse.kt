/*
 * Declares the top-level milestones payload: a configuration, the list of Milestone objects and a
 * stats block whose nested GameStats holds the counts. Moshi loads the adapter class named after
 * each type marked @JsonClass, and @Keep preserves these classes so that lookup by name still
 * works.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class MilestonesResponse(
    @Json(name = "configuration") val configuration: Configuration,
    @Json(name = "milestones") val milestones: List<Milestone>,
    @Json(name = "stats") val stats: Stats
) {
    /**
     * Counts read from the "milestones" object inside "stats".
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class GameStats(
        @Json(name = "selected_count") val selectedCount: String,
        @Json(name = "hidden_count") val hiddenCount: Int,
        @Json(name = "total_count") val totalCount: Int
    )

    /**
     * Wraps the counts under the key "milestones".
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Stats(
        @Json(name = "milestones") val milestones: GameStats
    )
}
