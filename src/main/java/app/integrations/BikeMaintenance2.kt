/*
 * Immutable record of a maintenance date plus three kilometre mileage figures, all Doubles.
 */
package app.integrations

import java.time.ZonedDateTime

data class BikeMaintenance2(
    val date: ZonedDateTime,
    val mileageInKm: Double,
    val mileageSinceInKm: Double,
    val mileageLeftInKm: Double,
)
