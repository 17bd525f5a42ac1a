/*
 * Maps the BikeController interface onto firmware commands for one bike controller version. Most
 * working methods build a fresh command or source object and return its RxJava stream, using
 * ignoreElement where only completion matters. Methods annotated @Unavailable return an error
 * stream carrying FirmwareUseCaseNotExisting, except hasExtendedDashboardData, which emits false.
 * The only instance state is one shared dashboard stream, which backs both listenDashboard and
 * readTripId. transaction and read route commands through BikeStateRepository, and read swaps any
 * failure for a default the caller gives.
 */
package bike.cowboy.bikecontroller.versions

import app.bike.facade.BatteryStatus as BikeController
import sync.delay.DelayedSync
import app.battery5.BatteryInfo
import battery.StateOfChargeReader as ReadStateOfCharge
import bike.cowboy.bikecontroller.FirmwareUseCaseNotExisting
import bike.cowboy.protobuf.DashboardData
import bike.state.LockState as BikeStateFilters
import bike.state.ConnectionStateStream as BikeStateObservableSource
import bike.state.LockCommand
import bike.state.StateStreamProvider
import bike.state.UnlockCommand
import app.branovel.ReadBrakeLightSensitivity
import brightness.ReadLedBrightness
import brightness.UpdateLedBrightness
import app.controller.BikeStateRepository
import app.controller.CompletableCommand
import app.controller.ControllerMapper
import app.controller.ControllerStateSource
import controller.ReadControllerVersion
import controller.ReadTorqueValue
import app.controller.SaveToFlashCommand
import app.controller.WriteOnController
import dashboard.data.DashboardDataProvider
import app.cyleren.DfcsData
import app.asi.Register
import app.legacy.LegacyRegister as ShortValueConfig
import light.ToggleLight
import device.address.RegisterAddress
import app.passkey.PasskeyWriter
import app.passkey.PasswordWriter
import firmware.registers.BooleanRegisterDefaults
import registers.DebugCommand
import firmware.registers.RegisterActionFunction as EnvironmentMappers
import bike.cowboy.api.Environment as EnvironmentReadings
import firmware.registers.FloatRegisterRead
import firmware.registers.RangeResult
import registers.ReadUptime
import app.dorlenex.ReadMaxSpeed
import dorlenex.SpinWheel
import dorlenex.ToggleMotor
import app.dorlenex.UpdateMaxSpeed
import sleeptimer.ReadAutoSleepTimer
import sleeptimer.UpdateAutoSleepTimer
import app.alvemex.ReadTheftAlarmStatus
import app.alvemex.TheftAlarmFeature
import app.dashboard4.DashboardSyncSource as NewTripReadyUseCase
import app.dashboard4.TripIdSingleSource
import app.dashboard4.TripMappers
import app.uart.BatteryConnectionState
import app.ble.control.SafetyStateSetter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Open, with open stubs, so each later firmware version subclasses the one before and overrides
 * only the methods it changes or gains.
 */
open class BikeControllerV3_0_0 : BikeController {

  /**
   * share() lets all subscribers use one upstream subscription, which starts with the first
   * subscriber and restarts after all have disposed. The provider is built once per controller
   * instance.
   */
  private val listenDashboardUseCase =
    (DashboardDataProvider(ReadStateOfCharge()).execute() as Observable<DashboardData>).share()

  /**
   * Errors arrive on subscription, not at call time, so callers must handle
   * FirmwareUseCaseNotExisting in onError. The other stubs that return error streams behave the
   * same way.
   */
  @Unavailable
  override fun enableTheftAlert(shouldEnable: Boolean): Completable {
    return Completable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  /**
   * Overridden in V3_2_0, and again in V4_0_0, with a shared state-of-charge stream.
   */
  @Unavailable
  override fun isPluggedIn(): Observable<Boolean> {
    return Observable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  override fun listenAutoUnlockActive(): Observable<Boolean> {
    return Observable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  override fun listenAutoUnlockTimer(): Observable<Int> {
    return Observable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  override fun listenBikeState(): Observable<BatteryConnectionState> {
    // Each call creates a new source and an unshared stream, observed through that source's own
    // bleClient.
    val bikeStateSource = BikeStateObservableSource()
    return bikeStateSource.observeConnectionState(bikeStateSource.bleClient) as Observable<BatteryConnectionState>
  }

  /**
   * Returns the same shared instance every time, unlike listenBikeState, so late subscribers join
   * the upstream that is already running.
   */
  override fun listenDashboard(): Observable<DashboardData> {
    return listenDashboardUseCase
  }

  @Unavailable
  override fun listenCrash(): Observable<ByteArray> {
    return Observable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  /**
   * Replaced in V3_3_0 by a stream that maps DFC state source values to DfcsData.
   */
  @Unavailable
  override fun listenDfcs(): Observable<DfcsData> {
    return Observable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  override fun listenNewTripReady(): Observable<Unit> {
    // The created instance is not used.
    NewTripReadyUseCase()
    // TripMappers.emitUnitOnValue turns every value from the LOCKED state stream into Unit, so
    // subscribers get a bare tick for each emission.
    return StateStreamProvider(BikeStateFilters.LOCKED).observeState()
      .map(TripMappers.emitUnitOnValue) as Observable<Unit>
  }

  @Unavailable
  override fun listenRawDashboard(): Observable<ByteArray> {
    return Observable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  /**
   * Implemented from V3_1_0 onward, together with requestTripData.
   */
  @Unavailable
  override fun listenTripData(): Observable<ByteArray> {
    return Observable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  override fun listenTripDfcs(): Observable<ByteArray> {
    return Observable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  override fun lock(): Completable {
    return LockCommand().execute()
  }

  /**
   * Without override, these methods are not part of BikeController, so callers need a
   * BikeControllerV3_0_0 reference to reach them.
   */
  fun readAutoSleepTimer(): Single<Int> {
    return ReadAutoSleepTimer().execute()
  }

  /**
   * Reads through the command's source property, as readStateOfCharge and readTheftAlarmStatus
   * also do.
   */
  fun readBrakeLightSensitivity(): Single<Int> {
    return ReadBrakeLightSensitivity().source.execute()
  }

  /**
   * Implemented in V4_0_0 through a battery snapshot source; readSerialNumber there comes from a
   * battery model source.
   */
  @Unavailable
  override fun readBatteryInfo(): Single<BatteryInfo> {
    return Single.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  override fun readCockpitVersion(): Single<String> {
    return Single.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  override fun readControllerVersion(): Single<Int> {
    return ReadControllerVersion().execute()
  }

  @Unavailable
  override fun readCrash(): Single<ByteArray> {
    return Single.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  override fun readFirmwareVersion(): Single<Int> {
    return Single.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  fun readLedBrightness(): Single<Int> {
    return ReadLedBrightness().execute()
  }

  override fun readMaxSpeed(): Single<Int> {
    return ReadMaxSpeed().execute()
  }

  @Unavailable
  override fun readWirelessChargerFirmwareVersion(): Single<Int> {
    return Single.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  override fun readSerialNumber(): Single<String> {
    return Single.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  override fun readStateOfCharge(): Single<Int> {
    return ReadStateOfCharge().source.execute()
  }

  override fun readTheftAlarmStatus(): Single<Int> {
    return ReadTheftAlarmStatus().source.execute()
  }

  /**
   * Built on the shared dashboard field, so while listenDashboard is active it reuses that
   * upstream instead of opening another.
   */
  override fun readTripId(): Single<Int> {
    return TripIdSingleSource(listenDashboardUseCase).execute() as Single<Int>
  }

  @Unavailable
  override fun readUpdateError(): Single<Int> {
    return Single.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  /**
   * Implemented in V3_3_0, which sends the offset little-endian to a DFC request characteristic.
   */
  @Unavailable
  override fun requestDfcs(offset: Int): Completable {
    return Completable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  /**
   * ignoreElement discards the emitted value, so the Completable completes on success and keeps
   * only the error.
   */
  override fun requestTheftAlarm(): Completable {
    return TheftAlarmFeature().execute()
      .ignoreElement()
  }

  @Unavailable
  override fun requestTripData(offset: Int): Completable {
    return Completable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  override fun resetPcb(): Completable {
    return ShortValueConfig().execute().ignoreElement()
  }

  /**
   * V4_0_0 replaces DelayedSync with SyncOrIgnore for the same flag.
   */
  override fun toggleAsi(shouldEnable: Boolean): Completable {
    return DelayedSync(shouldEnable).execute()
  }

  @Unavailable
  override fun toggleAutoUnlock(shouldTurnOn: Boolean): Completable {
    return Completable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  override fun toggleCrashDetection(shouldEnable: Boolean): Completable {
    return Completable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  override fun toggleLight(shouldTurnOn: Boolean): Completable {
    return ToggleLight(shouldTurnOn).execute()
      .ignoreElement()
  }

  override fun toggleMotor(shouldTurnOn: Boolean): Completable {
    return ToggleMotor(shouldTurnOn).execute()
      .ignoreElement()
  }

  @Unavailable
  override fun toggleWirelessCharger(shouldTurnOn: Boolean): Completable {
    return Completable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  override fun toggleSmartLock(shouldTurnOn: Boolean): Completable {
    return Completable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  override fun toggleUpdateState(shouldTurnOn: Boolean): Completable {
    return SafetyStateSetter(shouldTurnOn).execute()
  }

  /**
   * timerInMinutes is passed on unchanged, with no range check in this class, and the Single emits
   * the command's result value.
   */
  override fun updateAutoSleepTimer(timerInMinutes: Int): Single<Int> {
    return UpdateAutoSleepTimer(timerInMinutes).execute()
  }

  @Unavailable
  override fun updateBms(binaries: ByteArray): Observable<Int> {
    return Observable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  /**
   * Writing is unavailable here even though readBrakeLightSensitivity works in this version.
   */
  @Unavailable
  override fun updateBrakeLightSensitivity(sensitivity: Int): Completable {
    return Completable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  override fun updateCockpit(binaries: ByteArray): Observable<Int> {
    return Observable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  override fun updateController(
    newVersion: Int,
    registers: List<Register>,
  ): Observable<Int> {
    return Observable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  /**
   * V4_0_0 turns this into an error stub, while readLedBrightness stays inherited and working.
   */
  override fun updateLedBrightness(brightness: Int): Single<Int> {
    return UpdateLedBrightness(brightness).execute()
  }

  @Unavailable
  override fun updateManualUnlockTimer(timerInSecs: Int): Completable {
    return Completable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  override fun updateMaxSpeed(maxSpeedInKmh: Int): Single<Int> {
    return UpdateMaxSpeed(maxSpeedInKmh).execute()
  }

  @Unavailable
  override fun updateWirelessCharger(binaries: ByteArray): Observable<Int> {
    return Observable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  override fun updateRideMode(rideMode: Int): Completable {
    return Completable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  override fun updateDefaultRideMode(rideMode: Int): Completable {
    return Completable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  /**
   * Both arguments are unsigned 16-bit, so address and value each range from 0 to 65535.
   */
  fun writeOnController(address: UShort, value: UShort): Completable {
    return WriteOnController(address, value).execute()
      .ignoreElement()
  }

  fun unlock(): Completable {
    return UnlockCommand().execute()
  }

  /**
   * Overridden in V3_2_0, which writes 0xFF to the same characteristic that requestTripData writes
   * 0x01 to in V3_1_0.
   */
  @Unavailable
  open fun clearBuffer(): Completable {
    return Completable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  /**
   * Overridden in V4_0_0 with a ping command whose result is ignored.
   */
  @Unavailable
  open fun forcePing(): Completable {
    return Completable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  /**
   * BikeStateRepository takes a Single, so the Completable is turned into one that emits Unit on
   * completion. ignoreElement then drops that value again.
   */
  fun transaction(command: Completable): Completable {
    val singleCommand = CompletableCommand(command).command
      .toSingleDefault<Any>(Unit)
    return BikeStateRepository(singleCommand).observeBikeState()
      .ignoreElement()
  }

  fun saveToFlash(): Completable {
    return SaveToFlashCommand().execute().ignoreElement()
  }

  fun spinWheel(): Completable {
    return SpinWheel().execute().ignoreElement()
  }

  /**
   * data is a signed 16-bit value, from -32768 to 32767, handed to DebugCommand as is.
   */
  fun debugCommand(data: Short): Completable {
    return DebugCommand(data).execute().ignoreElement()
  }

  @Unavailable
  open fun generateDfc(dfcId: Int, shouldBeRecovered: Boolean): Completable {
    return Completable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  /**
   * Unlike the other stubs, this emits false instead of an error, so callers can branch on it
   * without handling FirmwareUseCaseNotExisting.
   */
  @Unavailable
  open fun hasExtendedDashboardData(): Observable<Boolean> {
    return Observable.just(false)
  }

  @Unavailable
  open fun hasTripDataFlow(): Completable {
    return Completable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  open fun isAutoUnlockEnabled(): Single<Boolean> {
    return Single.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  open fun isCrashDetectionEnabled(): Single<Boolean> {
    return Single.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  open fun isSmartLockEnabled(): Single<Boolean> {
    return Single.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  open fun isDalmeRoEnabled(): Single<Boolean> {
    return Single.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  fun readEnvironment(): Single<EnvironmentReadings> {
    // EnvironmentMappers.MODE_SELECTOR converts the register command's result into an Environment
    // value, and the cast relies on that mapper's return type.
    return BooleanRegisterDefaults().config.command.execute()
      .map(EnvironmentMappers.MODE_SELECTOR) as Single<EnvironmentReadings>
  }

  fun readHasSavedToFlash(): Single<Boolean> {
    // ControllerMapper.CHECK_SHORT maps the controller state read to a Boolean.
    return ControllerStateSource().source.execute()
      .map(ControllerMapper.CHECK_SHORT) as Single<Boolean>
  }

  @Unavailable
  open fun readHardwareVersion(): Single<Int> {
    return Single.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  open fun readManualUnlockTimer(): Single<Int> {
    return Single.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  @Unavailable
  open fun readRideMode(): Single<Int> {
    return Single.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  fun readTorqueValue(): Single<Double> {
    return ReadTorqueValue().execute()
  }

  fun readUptime(): Single<Int> {
    return ReadUptime().execute()
  }

  fun testModbusValue(
    registerAddress: RegisterAddress,
    minValue: Float,
    maxValue: Float?,
  ): Single<RangeResult> {
    // One FloatRegisterRead both performs the read and validates it, so the bounds passed here are
    // the ones checked. A null maxValue is handed on as is.
    val registerRead = FloatRegisterRead(registerAddress, minValue, maxValue)

    return registerRead.single
      .map(registerRead::validateRange)
  }

  /**
   * The casts erase T for BikeStateRepository, which takes Single<Any>, and restore it unchecked.
   * Any error is replaced by defaultValue: read(readMaxSpeed(), 25) emits 25 on failure, which a
   * caller cannot tell apart from a real reading of 25.
   */
  fun <T : Any> read(command: Single<T>, defaultValue: T): Single<T> {
    return (BikeStateRepository(command as Single<Any>).observeBikeState() as Single<T>)
      .onErrorReturnItem(defaultValue)
  }

  @Unavailable
  open fun toggleManualUnlock(shouldTurnOn: Boolean): Completable {
    return Completable.error(
      FirmwareUseCaseNotExisting(),
    )
  }

  /**
   * passkey is an Int and password a String, and each writer's Completable reports only success or
   * failure.
   */
  fun writePasskey(passkey: Int): Completable {
    return PasskeyWriter(passkey).execute()
  }

  fun writePassword(password: String): Completable {
    return PasswordWriter(password).execute()
  }


}
