/*
 * Treats two dashboard statuses as equal when their dashboards' unlockTime match.
 */
package app.solneZo

import app.dashboard3.DashboardStatus

val StateEqualityChecker = { old : DashboardStatus, new : DashboardStatus -> old.dashboard.unlockTime == new.dashboard.unlockTime }
