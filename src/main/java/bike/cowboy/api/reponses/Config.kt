/*
 * Pair of required integer settings read from "start_threshold" and "refresh_at_value"; @Keep
 * stops code shrinking from removing the class.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class Config(
    @Json(name = "start_threshold")
    val start: Int,
    @Json(name = "refresh_at_value")
    val refreshValue: Int
)
