/*
 * Groups three required Config settings under "calories", "distance" and "moving_time"; @Keep
 * stops code shrinking from removing the class.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class Configuration(
    @Json(name = "calories")
    val calories: Config,
    @Json(name = "distance")
    val distance: Config,
    @Json(name = "moving_time")
    val movingTime: Config
)
