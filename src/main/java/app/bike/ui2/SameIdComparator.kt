/*
 * Treats two DashboardStatus values as equal when their dashboards share an unlockTime; every
 * other field is ignored.
 */
package app.bike.ui2

import app.dashboard3.DashboardStatus

internal object SameIdComparator :
    Function2<DashboardStatus, DashboardStatus, Boolean> {
    override fun invoke(
        old: DashboardStatus,
        new: DashboardStatus
    ): Boolean = old.dashboard.unlockTime == new.dashboard.unlockTime
}
