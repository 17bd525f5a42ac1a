package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body must hold a non-null "quality_info" object.
 */
@JsonClass(generateAdapter = true)
data class AirQualityResponse(@Json(name = "quality_info") val qualityInfo: QualityInfo)
