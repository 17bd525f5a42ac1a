/*
 * A singleton that reads and writes bike settings through SettingHandler objects. Reads come from
 * BikeStreams.observeBikes(), filtered to bikes whose currentSettings contain the setting. Writes
 * go through each handler's update and are logged once they complete. init() subscribes to
 * StateStreamMapper and runs a full sync on each emission, and syncAllSettings() syncs the fixed
 * list from allSettings().
 */
package bike.cowboy.business.settings

import app.settings.AutoLockSetting
import app.settings.SettingSyncMapper as AutoSettingsSync
import app.settings.AutoUnlockToggle
import app.settings.BrakeLightSetting
import app.settings.CrashDetectionToggle
import app.settings.DefaultRideModeSetting
import app.settings.LedBrightnessSetting
import app.settings.ManualUnlockSetting
import app.settings.MaxSpeedSetting
import app.settings.Result
import app.settings.SettingHandler
import app.settings.SettingSync
import app.settings.SmartLockToggle
import app.settings.TheftAlertsToggle
import bike.cowboy.business.models.Settings
import bike.state.StateStreamMapper
import bike.sync.BikeStreams
import com.bumptech.glide.RxHelpers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.annotation.Keep
import logging.Logger2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

@Keep
object BikeSettingsManager {
  /**
   * A hot subject, so subscribers receive only the pairs emitted after they subscribe.
   */
  @JvmField
  val syncedSubject: PublishSubject<Pair<SettingHandler, Result>> = PublishSubject.create()

  /**
   * A feature counts as present when the handler's selector yields non-null for these settings.
   */
  fun checkHasFeature(setting: SettingHandler, settings: Settings): Boolean {
    return setting.valueSelector().invoke(settings) != null
  }

  /**
   * The pending value wins when it is non-null; for example, pending null and current 3 gives 3.
   */
  fun <T> SettingHandler.firstNotNull(pendingSettings: Settings, settings: Settings): T {
    return (valueSelector().invoke(pendingSettings)
      ?: valueSelector().invoke(settings)) as T
  }

  @Suppress("UNCHECKED_CAST")
  fun syncAllSettings(): Observable<Result> {
    // flatMapSingle runs the syncs concurrently, so results can arrive in a different order from
    // the handlers.
    return allSettings()
      .flatMapSingle(AutoSettingsSync.AUTO_SYNC as Function<SettingHandler, Single<Result>>)
  }

  fun allSettings(): Observable<SettingHandler> {
    return Observable.fromArray(
      AutoUnlockToggle,
      TheftAlertsToggle,
      CrashDetectionToggle,
      LedBrightnessSetting,
      MaxSpeedSetting,
      AutoLockSetting,
      ManualUnlockSetting,
      BrakeLightSetting,
      DefaultRideModeSetting,
      SmartLockToggle
    )
  }

  @Suppress("UNCHECKED_CAST")
  fun init() {
    // switchMap drops an in-flight sync when the state stream emits again. Errors are logged
    // rather than thrown.
    RxHelpers.subscribeLoggingErrors(
      StateStreamMapper()
        .execute()
        .switchMap(AutoSettingsSync.SYNC_ALL as Function<Boolean, Observable<Result>>),
      null
    )
  }

  /**
   * Bikes whose settings lack this toggle emit nothing. distinctUntilChanged suppresses repeats
   * such as true, true.
   */
  fun listenIsEnabled(setting: Toggles): Observable<Boolean> {
    return BikeStreams
      .observeBikes()
      .filter { checkHasFeature(setting, it.currentSettings) }
      .map { setting.valueSelector().invoke(it.currentSettings) as Boolean }
      .distinctUntilChanged()
  }

  /**
   * This is the Int counterpart of listenIsEnabled, with the same filtering and deduplication.
   */
  fun listenValue(setting: SettingSync): Observable<Int> {
    return BikeStreams
      .observeBikes()
      .filter { checkHasFeature(setting, it.currentSettings) }
      .map { setting.valueSelector().invoke(it.currentSettings) as Int }
      .distinctUntilChanged()
  }

  fun toggle(settings: Toggles, shouldEnable: Boolean): Completable {
    // The second argument is false here, while Toggles.syncToBike passes true.
    return settings.update(shouldEnable, false)
      .doOnComplete { Logger2.verbose("Settings toggled ${settings.name()} $shouldEnable", null) }
  }

  fun update(setting: SettingSync, value: Int): Completable {
    return setting.update(value, false)
      .doOnComplete { Logger2.verbose("Settings updated ${setting.name()} $value", null) }
  }
}
