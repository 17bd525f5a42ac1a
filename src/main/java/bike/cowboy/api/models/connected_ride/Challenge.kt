/*
 * Shared fields of a ride challenge, plus the closed set of challenge kinds, each tied to a
 * lowercase string.
 */
package bike.cowboy.api.models.connected_ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
open class Challenge(
    @Json(name = "name") open val name: String,
    @Json(name = "description") open val description: String,
    @Json(name = "how_to_play") open val howToPlay: String,
    @Json(name = "type") open val type: Type,
    @Json(name = "current_level") open val currentLevel: Int,
    @Json(name = "max_level") open val maxLevel: Int,
    @Json(name = "level_description") open val levelDescription: String,
) {
  @Keep
  enum class Type(val type: String) {
    HIT("hit"),
    PUSH("push"),
    BURN("burn"),
    RACE("race"),
    ;

    companion object {
      fun infer(type: String): Type {
        // Returns the constant whose string matches the argument exactly, including case. An
        // unknown value such as "Hit" or "sprint" throws NoSuchElementException rather than
        // returning null.
        return entries.first { it.type == type }
      }
    }
  }
}
