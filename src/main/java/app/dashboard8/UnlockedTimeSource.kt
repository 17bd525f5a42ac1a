/*
 * Supplies the raw unlocked_time field, using 0 when the frame has none.
 */
package app.dashboard8

import bike.cowboy.protobuf.DashboardData

class UnlockedTimeSource : DashboardSourceBase() {
    override fun getUnlockedTime(dashboard: DashboardData): Int {
        return dashboard.unlocked_time ?: 0
    }
}
