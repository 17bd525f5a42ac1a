/*
 * Decides once, below API 31, whether the nearby service should run: four boolean streams are
 * ANDed and the first result goes to the start-or-stop action.
 */
package app.autounlock2

import android.os.Build
import app.lifecycle2.AppStateHolder as AppLifecycleTracker
import app.settings.di.BikeSettingsStreams as SettingsStore
import account.UserRepository as StateSource
import io.reactivex.rxjava3.core.Observable

object LocationUnlockSync {
    /**
     * Each call makes a new one-shot subscription; combineLatest emits nothing until all four
     * sources have emitted. FOREGROUND_STATE_FILTER acts here through its four-argument apply,
     * which ignores the type and casts each input to Boolean.
     */
    fun syncLocationUnlock() {
        // Only managed here below API 31
        if (Build.VERSION.SDK_INT < 31) {
            // Take the first combination of app state, enabled flag and the other conditions
            com.bumptech.glide.RxHelpers.subscribeSingleLoggingErrors(
                Observable.combineLatest(
                    AppLifecycleTracker.observeState()
                        .map(AutoUnlockMapper.IDLE_STATE_FILTER)
                        .distinctUntilChanged(),
                    UnlockState.enabledSubject.distinctUntilChanged(),
                    StateSource.observeState(),
                    SettingsStore.enabledWithDefault(),
                    AutoUnlockMapper.FOREGROUND_STATE_FILTER
                ).firstOrError(),
                NearbyStateAction.ENABLE_NEARBY_STATE
            )
        }
    }
}
