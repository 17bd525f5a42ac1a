/*
 * Loads air quality for a route key from the view model's lazily obtained TripService. It maps the
 * response's quality info into a Quality model wrapped in QualityInfo2. Each raw grade is
 * converted through Grade.fromValue, both the overall grade and the grade at every stop of the
 * gradient line.
 */
package app.map.airquality

import bike.cowboy.app.features.map.airquality.QualityInfoRenderer as QualityInfo2
import bike.cowboy.business.models.Quality
import bike.cowboy.business.navigation.Grade
import app.integrations.Gradient2

class AirQualityFetcher(
    private val viewModel: AirQualityViewModel,
    private val key: String
) {
    /**
     * Suspends on the service call; nothing here catches, so any exception it throws reaches the
     * caller.
     */
    suspend fun fetch(): QualityInfo2 {
        val airQualityResponse = viewModel.service.value.getAirQuality(key)
        return airQualityResponse.qualityInfo.let { qualityInfo ->
            QualityInfo2(
                Quality(
                    pollutant = qualityInfo.pollutant,
                    grade = Grade.fromValue(qualityInfo.grade),
                    level = qualityInfo.level,
                    avgExposure = qualityInfo.avgExposure,
                    totalExposure = qualityInfo.totalExposure,
                    units = qualityInfo.units,
                    gradient = qualityInfo.gradientLine.map {
                        Gradient2(
                            it.stop,
                            Grade.fromValue(it.grade),
                        )
                    }
                )
            )
        }
    }
}
