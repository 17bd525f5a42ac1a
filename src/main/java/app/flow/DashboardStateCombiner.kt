/*
 * Turns an array of latest values into one NotificationData. invoke casts each slot by position
 * (bitmap, lock state, dashboard status, sharing flag, route step, lifecycle, connection state)
 * and emits the result to collector.
 */
package app.flow

import account.ConnectionState
import android.graphics.Bitmap
import app.dashboard3.DashboardStatus
import app.lifecycle2.AppLifecycle
import app.navigation.RouteStepInfo
import bike.state.LockState
import kotlinx.coroutines.flow.FlowCollector

class DashboardStateCombiner : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        // A slot holding null or a different type fails its cast. An array shorter than seven
        // entries throws on indexing.
        val bitmap = values[0] as Bitmap
        val lockState = values[1] as LockState
        val dashboardStatus = values[2] as DashboardStatus
        val booleanValue = values[3] as Boolean
        val routeStepInfo = values[4] as RouteStepInfo
        val appLifecycle = values[5] as AppLifecycle
        val connectionState = values[6] as ConnectionState
        val notificationData = NotificationData(
            bitmap,
            lockState,
            dashboardStatus,
            booleanValue,
            routeStepInfo,
            appLifecycle,
            connectionState
        )
        collector.emit(notificationData)
    }
}
