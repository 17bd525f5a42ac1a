/*
 * Derives display values from one BikeMaintenance2: a relative date text, the share of the
 * interval already covered as a percentage, and formatted distances for the remaining and elapsed
 * parts, each scaled by 1000 before formatting.
 */
package app.maintenance

import app.integrations.BikeMaintenance2
import app.format.DateStyle
import app.format.DateTimeText
import app.format.DistanceFormatter

class MaintenanceSummary(maintenance: BikeMaintenance2) {
    val dateText: String
    val percentage: Double
    val dueAmountText: String
    val dueAmount: Double
    val otherAmountText: String

    init {
        dateText = DateTimeText.formatDate(maintenance.date, DateStyle.DATE_RELATIVE)
        val mileageSinceInKm = maintenance.mileageSinceInKm
        val mileageLeftInKm = maintenance.mileageLeftInKm
        val totalMileage = mileageSinceInKm + mileageLeftInKm
        // For example, 300 since and 700 left give 300 / 1000 * 100 = 30.0. If both are 0, the
        // result is NaN.
        percentage = mileageSinceInKm / totalMileage * 100
        dueAmountText = DistanceFormatter.formatDistance(mileageLeftInKm * 1000, true, false)
        dueAmount = mileageLeftInKm
        otherAmountText = DistanceFormatter.formatDistance(mileageSinceInKm * 1000, true, false)
    }
}
