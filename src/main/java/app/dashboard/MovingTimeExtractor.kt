/*
 * Reports the dashboard's moving time as the unlocked time, falling back to 0 when absent.
 */
package app.dashboard

import app.dashboard8.DashboardSourceBase
import bike.cowboy.protobuf.DashboardData

class MovingTimeExtractor : DashboardSourceBase() {
    public override fun getUnlockedTime(dashboard: DashboardData): Int {
        return dashboard.moving_time ?: 0
    }
}
