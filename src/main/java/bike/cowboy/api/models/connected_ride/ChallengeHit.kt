/*
 * Holds one challenge with a time limit in seconds and a target power in watts, on top of the
 * seven values it passes up to Challenge, each read from the snake_case key named in its Json
 * annotation.
 */
package bike.cowboy.api.models.connected_ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeHit(
	@Json(name = "name") override val name: String,
	@Json(name = "description") override val description: String,
	@Json(name = "how_to_play") override val howToPlay: String,
	@Json(name = "type") override val type: Challenge.Type,
	@Json(name = "current_level") override val currentLevel: Int,
	@Json(name = "max_level") override val maxLevel: Int,
	@Json(name = "level_description") override val levelDescription: String,
	@Json(name = "timeout") val timeoutInSeconds: Int,
	@Json(name = "target_power") val targetPowerInWatts: Int
) : Challenge(name, description, howToPlay, type, currentLevel, maxLevel,
	levelDescription)
