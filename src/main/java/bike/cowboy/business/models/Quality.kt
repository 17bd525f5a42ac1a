/*
 * Describes a pollutant's grade, level, average and total exposure, units and gradient, and is
 * built from JSON by a Moshi-generated adapter that needs every field present.
 */
package bike.cowboy.business.models

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep
import app.integrations.Gradient2
import bike.cowboy.business.navigation.Grade

@Keep
@JsonClass(generateAdapter = true)
data class Quality(
    val pollutant: String,
    val grade: Grade,
    val level: Float,
    val avgExposure: Float,
    val totalExposure: Float,
    val units: String,
    val gradient: List<Gradient2>
)
