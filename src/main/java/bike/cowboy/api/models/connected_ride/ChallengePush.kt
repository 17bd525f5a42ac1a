/*
 * Moshi data model for one challenge kind. It carries the seven fields shared with Challenge plus
 * three integers read from the timeout, target_duration and target_power keys.
 */
package bike.cowboy.api.models.connected_ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengePush(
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

    @Json(name = "timeout")
    val timeoutInSeconds: Int,
    @Json(name = "target_duration")
    val targetDurationInSeconds: Int,
    @Json(name = "target_power")
    val targetPowerInWatts: Int
) : Challenge(
    name = name,
    description = description,
    howToPlay = howToPlay,
    type = type,
    currentLevel = currentLevel,
    maxLevel = maxLevel,
    levelDescription = levelDescription
)
