/*
 * Moshi data model for a challenge that adds one opponent_race entry to the shared Challenge
 * fields. That entry is decoded as a Race by whichever adapter Moshi holds for that type.
 */
package bike.cowboy.api.models.connected_ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The seven shared fields are both overridden here and passed to the Challenge constructor, so
 * both copies start with the same values.
 */
@JsonClass(generateAdapter = true)
data class ChallengeRace(
    @Json(name = "name")
    override val name: String,
    @Json(name = "description")
    override val description: String,
    @Json(name = "how_to_play")
    override val howToPlay: String,
    @Json(name = "type")
    override val type: Type,
    @Json(name = "current_level")
    override val currentLevel: Int,
    @Json(name = "max_level")
    override val maxLevel: Int,
    @Json(name = "level_description")
    override val levelDescription: String,

    @Json(name = "opponent_race")
    val race: Race,
) : Challenge(
    name = name,
    description = description,
    howToPlay = howToPlay,
    type = type,
    currentLevel = currentLevel,
    maxLevel = maxLevel,
    levelDescription = levelDescription
)
