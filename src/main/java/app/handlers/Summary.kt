/*
 * Chart totals and averages that ResponseMapper fills positionally from a chart response summary;
 * four of the metrics are nullable.
 */
package app.handlers

data class Summary(
    val tripCount: Int,
    val distanceInKm: Float,
    val durationInSecs: Int,
    val movingTimeInSecs: Int?,
    val co2Saved: Int,
    val averageElapsedVelocity: Float,
    val averageMovingVelocity: Float?,
    val elevationGain: Float?,
    val caloriesBurned: Float?,
    val hasPartialData: Boolean
)
