/*
 * Holds a dashboard and formats its distance in meters; a missing distance is formatted as 0.0,
 * with shortUnits passed through.
 */
package app.dashboard3

import app.core.AbstractContextHolder
import app.dashboard7.Dashboard
import app.format.DistanceFormatter

class DashboardStatus(@JvmField val dashboard: Dashboard) : AbstractContextHolder() {
    fun formatValue(shortUnits: Boolean): String =
        DistanceFormatter.formatDistance(
            dashboard.distanceInMeters?.toDouble() ?: 0.0,
            shortUnits,
            true
        )
}
