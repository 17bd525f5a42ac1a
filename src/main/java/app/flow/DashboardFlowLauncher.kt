/*
 * Builds the dashboard state stream and hands it to the application object. collectDashboard
 * prepares seven flows (battery icon, lock state, dashboard status, trip sharing, navigation step,
 * app lifecycle and session state) and seeds each one with an onStart value. Combining them
 * therefore yields output before every real source has emitted. The combined stream is sampled
 * once a second and repeated values are dropped. A ForwardingCollector built on coordinator
 * receives what is left.
 */
package app.flow

import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import android.graphics.Bitmap
import account.Disconnected
import account.UserRepository
import app.battery3.BatteryUpdater
import app.bootstrap.BaseApplication
import app.core2.AppHolder
import app.dashboard3.DashboardStatus
import app.dashboard6.DashboardConstants
import app.dashboard7.Dashboard
import app.dispatch2.ForwardingCollector
import app.jalbevik.ui.RenderLambda
import app.lifecycle2.AppLifecycle
import app.lifecycle2.AppStateHolder
import app.navigation.NavigationManager
import app.navigation.RouteStepInfo
import app.stream.TripSharingManager
import bike.state.BikeStateRepository
import bike.state.LockState.CONNECTING as Connecting
import io.sentry.vendor.Conversions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.sample

class DashboardFlowLauncher(private val coordinator: BaseApplication) {

    suspend fun CoroutineScope.collectDashboard() {
        val lazyHolder = DashboardConstants.stateLazy
        val batteryUpdater = BatteryUpdater.instance

        val batteryChanges = BatteryUpdater.listenBatteryChanges()
        // Keyed on mainLevel through SelectorFunction.batteryLevel, so Battery updates that leave
        // that level unchanged do not redraw the icon.
        val distinctBattery = batteryChanges.distinctUntilChangedBy(SelectorFunction.batteryLevel)
        val pluggedInState = BatteryUpdater.pluggedInState
        val renderLambda = RenderLambda(1)

        val batteryIcon = combine(distinctBattery, pluggedInState, renderLambda)
        // Every source starts with a placeholder so the combined flow emits right away.
        val bitmapFlow = batteryIcon.onStart {
            // A blank 48 by 48 dp ARGB_8888 bitmap, converted to pixels, shown until a real icon
            // arrives.
            val bitmap = Bitmap.createBitmap(
                Conversions.dpToPx(48),
                Conversions.dpToPx(48),
                Bitmap.Config.ARGB_8888
            )
            emit(bitmap)
        }

        // BikeStateRepository is fetched from Koin and its Rx stream is converted with asFlow.
        // CONNECTING is the starting lock state.
        val connectionStatus = (AppHolder.koin.get<BikeStateRepository>().observeDistinctStates()).asFlow()

        val connectionFlow = connectionStatus.onStart {
            emit(Connecting)
        }

        val statusState = DashboardConstants.statusState
        val statusFlow = MappedFlow(statusState)
        val dashboardFlow = statusFlow.onStart {
            emit(DashboardStatus(Dashboard(humanEfficiencyFactor = DashboardConstants.ratio)))
        }

        val isSharing = TripSharingManager.isSharing
        val sharingFlow = isSharing.onStart {
            emit(false)
        }

        val navigatorState = NavigationManager.navigatorState
        val filteredNavigator = FilteredFlow(navigatorState)
        val navigationFlow = filteredNavigator.onStart {
            emit(RouteStepInfo(null))
        }

        val lifecycleState = AppStateHolder.observeState().asFlow()
        val lifecycleFlow = lifecycleState.onStart {
            emit(AppLifecycle.BACKGROUND)
        }

        val userRepository = UserRepository
        val sessionState = UserRepository.stateChanges().asFlow()
        // The list order matches the positions DashboardStateCombiner casts, from the Bitmap at 0
        // through the session's ConnectionState at 6, so reordering one without the other breaks
        // those casts.
        val flows = listOf<Flow<*>>(
            bitmapFlow,
            connectionFlow,
            dashboardFlow,
            sharingFlow,
            navigationFlow,
            lifecycleFlow,
            // A signed-out session until the repository emits, like the other placeholders.
            sessionState.onStart { emit(Disconnected) }
        ).toList().toTypedArray()
        val combinedFlow = CombinedFlow(flows)

        // sample keeps only the newest combined value in each 1000 ms window. For example, five
        // updates within one second reach distinctUntilChanged as one value, which is skipped if
        // it equals the last value sent.
        val sampledFlow = combinedFlow.sample(1000L)
        val outputFlow = sampledFlow.distinctUntilChanged()
        val collector = ForwardingCollector(coordinator, 9)
        outputFlow.collect(collector)
    }
}
