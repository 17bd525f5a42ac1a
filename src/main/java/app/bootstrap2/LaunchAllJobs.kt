/*
 * Once a watch connection is reported, this starts one coroutine per stream, linking phone-side
 * state to the watch and handling watch requests. Battery, dashboard, profile, unit-system and
 * unlock-flag streams are Rx observables turned into flows and collected into WearSyncAction
 * handlers. Every distinct bike state is also forwarded through StateObserverLambda. The last
 * three jobs open WearMessenger sessions and collect what arrives on them. All jobs are children
 * of the receiver scope, so cancelling that scope cancels every collector.
 */
package app.bootstrap2

import app.battery3.BatteryUpdater
import app.bootstrap2.BikeWearMapper.Companion.BATTERY_MERGE
import app.bootstrap2.WearSyncAction.Companion.availabilityUpdate as availabilityChangeHandler
import app.bootstrap2.WearSyncAction.Companion.batteryUpdate as batteryChangeHandler
import app.bootstrap2.WearSyncAction.Companion.dashboardUpdate as uiStateChangeHandler
import app.bootstrap2.WearSyncAction.Companion.flashlightOn as headlightBrightnessHandler
import app.bootstrap2.WearSyncAction.Companion.lightToggle as headlightToggleHandler
import app.bootstrap2.WearSyncAction.Companion.profileUpdate as profileChangeHandler
import app.bootstrap2.WearSyncAction.Companion.unitSystemUpdate as unitChangeHandler
import app.core2.AppHolder
import app.format.UnitPreferences
import app.position.sync.PositionSyncCollector
import account.UserRepository as ProfileRepository
import app.dashboard7.DashboardProvider
import app.lorvitia.LightsSettingsEndpoint
import app.lorvitia.LockToggleEndpoint
import app.lorvitia.MotorNextEndpoint
import app.lorvitia.WearMessenger
import bike.state.BikeStateRepository
import bike.state.LockState.UNLOCKED as Unlocked
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable

/**
 * Collectors below start only after the watch connection flag is first true; each runs in its
 * own child coroutine, so one suspended stream never blocks another.
 */
internal suspend inline fun CoroutineScope.launchAllJobs() {
    // Suspends until a watch is connected.
    WearMessenger.isConnectedToWearOsStream.first { it }

    launch {
        // combineLatest stays silent until both battery changes and plugged-in state have emitted
        // once. After that, any change re-runs BATTERY_MERGE on the latest pair, and
        // distinctUntilChanged drops a merged value equal to the previous one.
        Observable.combineLatest(
            BatteryUpdater.listenBatteryChanges().asObservable(),
            BatteryUpdater.pluggedInState.asObservable(),
            BATTERY_MERGE
        ).asFlow().distinctUntilChanged().collect(batteryChangeHandler)
    }

    launch {
        // At most one dashboard frame per second reaches the handler, keeping the latest in each
        // window; controllers from firmware 4.11 pair each frame with its time tickers.
        (AppHolder.koin.get<DashboardProvider>().listenDashboard() as Observable<Any>)
            .map { (it as? Triple<*, *, *>)?.first ?: it }
            .throttleLatest(1L, TimeUnit.SECONDS)
            .asFlow()
            .collect(uiStateChangeHandler)
    }

    launch {
        ProfileRepository.observeConnectedUser().asFlow().collect(profileChangeHandler)
    }

    launch {
        UnitPreferences.observeUnitSystem().asFlow().collect(unitChangeHandler)
    }

    launch {
        // Pushes every distinct bike state to the watch; each state starts its own send, so a slow
        // send does not hold up the stream.
        com.bumptech.glide.RxHelpers.subscribeLoggingErrors(
            AppHolder.koin.get<BikeStateRepository>().observeDistinctStates(),
            StateObserverLambda
        )
    }

    launch {
        // Reduced to an unlocked flag, the handler sees only transitions: two non-unlocked states
        // in a row both map to false and reach it once.
        AppHolder.koin.get<BikeStateRepository>().observeDistinctStates()
            .asFlow()
            .map { it == Unlocked }
            .distinctUntilChanged()
            .collect(availabilityChangeHandler)
    }

    launch {
        // Each session below is collected in its own job, so messages from one endpoint are
        // handled independently of the others.
        WearMessenger
            .createSession(LightsSettingsEndpoint.LIGHTS_SETTINGS)
            .collect(headlightToggleHandler)
    }

    launch {
        WearMessenger
            .createSession(LockToggleEndpoint.LOCK_TOGGLE)
            .collect(headlightBrightnessHandler)
    }

    launch {
        WearMessenger
            .createSession(MotorNextEndpoint.MOTOR_NEXT)
            .collect(PositionSyncCollector(this, 1))
    }
}
