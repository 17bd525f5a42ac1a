/*
 * Holds one snapshot of what the in-ride notification shows. Equality is limited to lock status,
 * the inner Dashboard, sharing, connection state and navigation's remaining distance. Snapshots
 * that differ only in batteryBitmap, appLifecycle or other route details therefore compare equal.
 */
package app.flow

import android.graphics.Bitmap
import account.ConnectionState
import app.dashboard3.DashboardStatus
import app.lifecycle2.AppLifecycle
import app.navigation.RouteStepInfo
import bike.state.LockState

class NotificationData(
    val batteryBitmap: Bitmap?,
    val status: LockState,
    val dashboard: DashboardStatus,
    val isSharing: Boolean,
    val navigation: RouteStepInfo,
    val appLifecycle: AppLifecycle,
    val user: ConnectionState,
) {
    /**
     * Navigation compares only by remainingDistance: a step change with the same remaining
     * distance is equal, and two routes without info both give null and match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NotificationData

        if (status != other.status) return false
        if (dashboard.dashboard != other.dashboard.dashboard) return false
        if (isSharing != other.isSharing) return false
        if (user != other.user) return false

        val integer = navigation.info?.remainingDistance
        val other1 = other.navigation.info?.remainingDistance
        if (integer != other1) return false

        return true
    }

    /**
     * Omits user even though equals compares it; equal objects still hash equally because every
     * hashed field is also compared.
     */
    override fun hashCode(): Int {
        var result1 = status.hashCode()
        result1 = 31 * result1 + dashboard.dashboard.hashCode()
        result1 = 31 * result1 + isSharing.hashCode()
        // A null remainingDistance hashes to 0 through the nullable hashCode extension.
        result1 = 31 * result1 + navigation.info?.remainingDistance.hashCode()
        return result1
    }

    /**
     * Prints every field, including the ones equals ignores.
     */
    override fun toString(): String {
        return "NotificationData(batteryBitmap=$batteryBitmap, status=$status, dashboard=$dashboard, isSharing=$isSharing, navigation=$navigation, appLifecycle=$appLifecycle, user=$user)"
    }
}
