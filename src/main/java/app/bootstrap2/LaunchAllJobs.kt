package app.bootstrap2

import app.battery3.BatteryUpdater
import app.core2.AppHolder
import app.format.UnitPreferences
import app.position.sync.PositionSyncCollector
import app.profile.ProfileRepository
import storage.AppDataStore as SettingsStore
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
 * Collectors below start only after the connection flag first satisfies bleReconnectLambda; each
 * runs in its own child coroutine, so one suspended stream never blocks another.
 */
internal suspend inline fun CoroutineScope.launchAllJobs() {
    // Suspends until the connection state satisfies bleReconnectLambda.
    WearMessenger.connectedFlag.first(bleReconnectLambda)

    launch {
        // Emits nothing until both battery streams have produced a value; repeated equal merged
        // results are dropped.
        Observable.combineLatest(
            BatteryUpdater.listenBatteryChanges().asObservable(),
            BatteryUpdater.pluggedInState.asObservable(),
            BATTERY_MERGE
        ).asFlow().distinctUntilChanged().collect(batteryChangeHandler)
    }

    launch {
        // At most one settings update per second reaches the handler, keeping the latest in each
        // window.
        SettingsStore.settingsChanges
            .throttleLatest(1L, TimeUnit.SECONDS)
            .asFlow()
            .collect(uiStateChangeHandler)
    }

    launch {
        ProfileRepository.profileState().asFlow().collect(profileChangeHandler)
    }

    launch {
        UnitPreferences.unitSystemChanges().asFlow().collect(unitChangeHandler)
    }

    launch {
        com.bumptech.glide.e_2.I(
            AppHolder.koin.get<BikeStateRepository>().observeDistinctStates(),
            StateObserverLambda
        )
    }

    launch {
        // Mapped to a boolean so the handler fires only when unlocked status flips.
        AppHolder.koin.get<BikeStateRepository>().observeDistinctStates()
            .asFlow()
            .map { it == Unlocked }
            .distinctUntilChanged()
            .collect(availabilityChangeHandler)
    }

    launch {
        WearMessenger
            .messages(LightsSettingsEndpoint.LIGHTS_SETTINGS)
            .collect(headlightToggleHandler)
    }

    launch {
        WearMessenger
            .messages(LockToggleEndpoint.LOCK_TOGGLE)
            .collect(headlightBrightnessHandler)
    }

    launch {
        WearMessenger
            .messages(MotorNextEndpoint.MOTOR_NEXT)
            .collect(PositionSyncCollector(this, 1))
    }
}
