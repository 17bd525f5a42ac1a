/*
 * Flattens a ServiceCenter2 into the values the card, panel and map need. It derives the badge
 * flags and text, and builds one opening-hours row per day.
 */
package app.almetia

import app.common.util.coordinatesToLatLng
import app.repair.data.ServiceCenter2
import app.openinghours.DayRowItem
import app.openinghours.OpeningHoursSummary
import bike.cowboy.app.R
import datastore.capitalize as capitalizeFirstLetter

class ServiceCenterItem(serviceCenter: ServiceCenter2) {

    val location = serviceCenter.coordinates.coordinatesToLatLng()
    val subtitle = serviceCenter.city
    val address = serviceCenter.formattedAddress
    val title = serviceCenter.name
    val bookingUrl = serviceCenter.bookingUrl
    val phone = serviceCenter.phoneNumber
    val website = serviceCenter.websiteUrl
    val showBadge: Boolean
    val isPreferred: Boolean
    val isAccredited: Boolean
    val badgeTextRes: Int?
    val services: ArrayList<DayRowItem>

    /**
     * badgeTextRes gives the preferred text precedence. If both flags are true it is
     * preferred_service_center, if only accredited is true it is accredited_service_center, and if
     * neither is true it is null while showBadge is false.
     */
    init {
        isPreferred = serviceCenter.isCertifiedRepairCenter
        isAccredited = serviceCenter.isCertifiedReseller
        showBadge = isAccredited || isPreferred
        badgeTextRes = R.string.preferred_service_center.takeIf { isPreferred }
            ?: R.string.accredited_service_center.takeIf { isAccredited }
        // Days keep their source order. Each row's day name has its first letter capitalized and
        // the hours come from OpeningHoursSummary.formatHours.
        services = serviceCenter
            .openingPeriods
            .days
            .mapTo(ArrayList()) { day ->
                DayRowItem(
                    day = day.translatedDayName.capitalizeFirstLetter(),
                    openingHour = OpeningHoursSummary.formatHours(day),
                )
            }
    }
}
