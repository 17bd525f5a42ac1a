/*
 * A burn challenge: the common Challenge fields plus a timeout in seconds and a calorie target.
 */
package bike.cowboy.api.models.connected_ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each overridden property is also passed up to the Challenge constructor, so the base and
 * subclass views hold the same values. The equals and hashCode of this data class compare all nine
 * constructor values.
 */
@JsonClass(generateAdapter = true)
data class ChallengeBurn(
    @Json(name = "name") override val name: String,
    @Json(name = "description") override val description: String,
    @Json(name = "how_to_play") override val howToPlay: String,
    @Json(name = "type") override val type: Challenge.Type,
    @Json(name = "current_level") override val currentLevel: Int,
    @Json(name = "max_level") override val maxLevel: Int,
    @Json(name = "level_description") override val levelDescription: String,
    @Json(name = "timeout") val timeoutInSeconds: Int,
    @Json(name = "target_calories") val targetCalories: Int,
) : Challenge(
    name = name,
    description = description,
    howToPlay = howToPlay,
    type = type,
    currentLevel = currentLevel,
    maxLevel = maxLevel,
    levelDescription = levelDescription,
)
