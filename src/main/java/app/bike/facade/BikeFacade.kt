/*
 * Gathers many bike feature interfaces into one object by forwarding every call to a helper object
 * that owns that feature. All helpers are built from the same BatteryFactory when the facade is
 * constructed, and they are kept for the facade's lifetime. The facade adds no logic of its own,
 * so results, threading and errors come from the helpers. Several methods are served by a helper
 * other than the one their section header suggests, so check the delegate before changing a
 * feature.
 */
package app.bike.facade

import app.asi.Register
import app.brightness.LedBrightnessApi
import app.brightness.LedBrightnessUpdater
import app.dashboard4.TripApi
import app.dashboard4.TripDataRepository
import app.dashboard7.DashboardProvider
import app.dashboard7.FactoryDashboardSource
import app.cyleren.DfcsApi
import app.cyleren.DfcsApiImpl
import app.autounlock3.AutoUnlockApi
import app.autounlock3.AutoUnlockRepositoryImpl
import app.battery5.BatteryReader
import app.battery5.BatteryService
import app.branovel.BrakeLightApi
import app.branovel.BrakeLightSensitivityUpdater
import app.companion.control.CompanionActions
import app.companion.control.CompanionActionsController
import app.controller.ControllerApi
import app.controller.ControllerRepository
import app.crash.detection2.CrashDetectionGateway
import app.crash.detection2.CrashDetectionRepository
import app.passkey.PasskeyApi
import app.passkey.PasskeyAuthenticator
import app.lorsaro.WirelessChargerApi
import app.lorsaro.WirelessChargerService
import app.dorlenex.MaxSpeedApi
import app.dorlenex.RideSettingsRepository
import app.smartlock.SmartLockApi
import app.smartlock.SmartLockToggler
import app.sleeptimer.AutoSleepApi
import app.sleeptimer.AutoSleepTimerRepository
import app.alvemex.TheftAlarmApi
import app.alvemex.TheftAlarmRepositoryImpl
import bike.state.BikeControllerImpl
import bike.state.BikeStateApi
import cockpit.CockpitApi
import cockpit.CockpitRepository
import firmware.registers.PcbUpdateApi
import firmware.registers.PcbUpdateApiImpl
import timer.ManualUnlockApi
import timer.ManualUnlockTimerUpdater

/**
 * The factory is not kept as a property; it is only passed to the helper constructors below. Every
 * interface method is implemented by delegation.
 */
class BikeFacade(factory: BatteryFactory) :
    BatteryStatus,
    BikeStateApi,
    DfcsApi,
    LedBrightnessApi,
    PcbUpdateApi,
    AutoSleepApi,
    TheftAlarmApi,
    MaxSpeedApi,
    TripApi,
    BatteryService,
    CompanionActions,
    ControllerApi,
    DashboardProvider,
    PasskeyApi,
    AutoUnlockApi,
    CrashDetectionRepository,
    ManualUnlockApi,
    WirelessChargerApi,
    CockpitApi,
    BrakeLightApi,
    SmartLockApi {

    /**
     * Helpers are created in declaration order, and each receives the same factory instance, so
     * they all read from the same controller source, such as a BikeControllerSelector.
     */
    private val bikeController = BikeControllerImpl(factory)
    /**
     * Serves the DfcsApi methods and also listenTripDfcs from the TripApi section.
     */
    private val dfcs = DfcsApiImpl(factory)
    private val ledBrightness = LedBrightnessUpdater(factory)
    private val pcbUpdate = PcbUpdateApiImpl(factory)
    private val autoSleepTimer = AutoSleepTimerRepository(factory)
    private val theftAlarm = TheftAlarmRepositoryImpl(factory)
    private val rideSettings = RideSettingsRepository(factory)
    private val tripData = TripDataRepository(factory)
    /**
     * Serves isPluggedIn, readStateOfCharge, readFirmwareVersion, readSerialNumber,
     * readBatteryInfo and updateBms.
     */
    private val batteryReader = BatteryReader(factory)
    private val companionActions = CompanionActionsController(factory)
    /**
     * Serves readControllerVersion, updateController and toggleAsi, although toggleAsi sits in the
     * CompanionActions section.
     */
    private val controller = ControllerRepository(factory)
    private val dashboard = FactoryDashboardSource(factory)
    /**
     * Held alongside the other helpers, but none of the methods in this class forward a call to
     * it.
     */
    private val passKeyAuthenticator = PasskeyAuthenticator(factory)
    private val autoUnlock = AutoUnlockRepositoryImpl(factory)
    private val crashDetection = CrashDetectionGateway(factory)

    private val manualUnlockTimer = ManualUnlockTimerUpdater(factory)

    /**
     * Serves the charger firmware version read, the on/off toggle and the firmware update.
     */
    private val wirelessCharger = WirelessChargerService(factory)

    /**
     * Serves both readCockpitVersion and updateCockpit.
     */
    private val cockpit = CockpitRepository(factory)

    private val brakeLight = BrakeLightSensitivityUpdater(factory)

    private val smartLock = SmartLockToggler(factory)

    /**
     * Listed before any section header, and answered by batteryReader.
     */
    override fun isPluggedIn() = batteryReader.isPluggedIn()

    // ---------------- BikeStateApi ----------------
    override fun listenBikeState() = bikeController.listenBikeState()

    override fun lock() = bikeController.lock()

    // ---------------- DfcsApi ----------------

    override fun listenDfcs() = dfcs.listenDfcs()

    /**
     * The state value is forwarded without any range check here; validation, if any, is left to
     * dfcs.
     */
    override fun requestDfcs(
        state: Int
    ) = dfcs.requestDfcs(
        state
    )

    // ---------------- LedBrightnessApi ----------------

    override fun updateLedBrightness(
        value: Int
    ) = ledBrightness.updateLedBrightness(
        value
    )

    // ---------------- PcbUpdateApi ----------------

    override fun readUpdateError() = pcbUpdate.readUpdateError()

    override fun resetPcb() = pcbUpdate.resetPcb()

    /**
     * Forwards the flag directly to pcbUpdate, so any required order relative to resetPcb or
     * readUpdateError is enforced there, not here.
     */
    override fun toggleUpdateState(
        enable: Boolean
    ) = pcbUpdate.toggleUpdateState(
        enable
    )

    // ---------------- AutoSleepApi ----------------

    override fun updateAutoSleepTimer(
        timerMinutes: Int
    ) = autoSleepTimer.updateAutoSleepTimer(
        timerMinutes
    )

    // ---------------- TheftAlarmApi ----------------

    override fun readTheftAlarmStatus() = theftAlarm.readTheftAlarmStatus()

    override fun requestTheftAlarm() = theftAlarm.requestTheftAlarm()

    /**
     * The flag is passed through positionally, as it is.
     */
    override fun enableTheftAlert(
        isTheftAlive: Boolean
    ) = theftAlarm.enableTheftAlert(
        isTheftAlive
    )

    // ---------------- MaxSpeedApi ----------------

    override fun readMaxSpeed() = rideSettings.readMaxSpeed()

    override fun updateMaxSpeed(
        value: Int
    ) = rideSettings.updateMaxSpeed(
        value
    )

    /**
     * Uses a named argument, so a renamed parameter in RideSettingsRepository breaks the build
     * here instead of silently reordering.
     */
    override fun updateDefaultRideMode(
        rideMode: Int
    ) = rideSettings.updateDefaultRideMode(
        rideMode = rideMode
    )

    /**
     * Goes to the same rideSettings helper as the default mode; the two are separate calls with
     * separate names.
     */
    override fun updateRideMode(
        rideMode: Int
    ) = rideSettings.updateRideMode(
        rideMode = rideMode
    )

    override fun toggleMotor(
        enable: Boolean
    ) = rideSettings.toggleMotor(
        enable
    )

    // ---------------- TripApi ----------------

    override fun readTripId() = tripData.readTripId()

    override fun listenTripData() = tripData.listenTripData()

    override fun listenNewTripReady() = tripData.listenNewTripReady()

    /**
     * Served by dfcs rather than tripData, even though it sits among the trip methods.
     */
    override fun listenTripDfcs() = dfcs.listenTripDfcs()

    /**
     * The state value is forwarded to tripData without any range check here.
     */
    override fun requestTripData(
        state: Int
    ) = tripData.requestTripData(
        state
    )

    /**
     * Answered by batteryReader, not by tripData, despite its position in the TripApi section.
     */
    override fun readStateOfCharge() = batteryReader.readStateOfCharge()

    /**
     * Delegates to cockpit; the other version reads nearby use batteryReader, controller or
     * wirelessCharger.
     */
    override fun readCockpitVersion() = cockpit.readCockpitVersion()

    override fun readFirmwareVersion() = batteryReader.readFirmwareVersion()

    override fun readSerialNumber() = batteryReader.readSerialNumber()

    /**
     * Goes to controller, the same helper that handles updateController.
     */
    override fun readControllerVersion() = controller.readControllerVersion()

    override fun readBatteryInfo() = batteryReader.readBatteryInfo()

    /**
     * Reads from wirelessCharger, the same helper that performs updateWirelessCharger.
     */
    override fun readWirelessChargerFirmwareVersion() = wirelessCharger.readWirelessChargerFirmwareVersion()

    // ---------------- Battery Service ----------------

    override fun updateBms(binaries: ByteArray) = batteryReader.updateBms(binaries = binaries)

    // ---------------- Cockpit Service ----------------

    override fun updateCockpit(binaries: ByteArray) = cockpit.updateCockpit(binaries)

    /**
     * The value and the register list are passed through as they are.
     */
    override fun updateController(value: Int, controllers: List<Register>) =
        controller.updateController(value, controllers)

    // ---------------- CompanionActions ----------------

    override fun toggleLight(enable: Boolean) =
        companionActions.toggleLight(enable)

    /**
     * Delegates to controller, not companionActions, which handles only toggleLight.
     */
    override fun toggleAsi(enable: Boolean) =
        controller.toggleAsi(enable)

    /**
     * Delegates to wirelessCharger, not companionActions.
     */
    override fun toggleWirelessCharger(enable: Boolean) =
        wirelessCharger.toggleWirelessCharger(enable)

    // ---------------- DashboardProvider ----------------

    override fun listenDashboard() = dashboard.listenDashboard()

    /**
     * Served by the same dashboard helper as listenDashboard; the two streams are separate calls.
     */
    override fun listenRawDashboard() = dashboard.listenRawDashboard()

    // ---------------- AutoUnlockApi ----------------

    override fun listenAutoUnlockActive() = autoUnlock.listenAutoUnlockActive()

    /**
     * Both auto-unlock streams come from the single autoUnlock helper.
     */
    override fun listenAutoUnlockTimer() = autoUnlock.listenAutoUnlockTimer()

    /**
     * Uses a named argument for enable.
     */
    override fun toggleAutoUnlock(enable: Boolean) =
        autoUnlock.toggleAutoUnlock(enable = enable)

    // ---------------- CrashDetectionRepository ----------------

    override fun listenCrash() = crashDetection.listenCrash()

    /**
     * Paired with listenCrash on crashDetection; this is the one-time read, while listenCrash is
     * the stream.
     */
    override fun readCrash() = crashDetection.readCrash()

    override fun toggleCrashDetection(enable: Boolean) =
        crashDetection.toggleCrashDetection(enable)

    /**
     * Handled by manualUnlockTimer, even though it sits under the crash detection header.
     */
    override fun updateManualUnlockTimer(
        timerMinutes: Int
    ) = manualUnlockTimer.updateManualUnlockTimer(
        timerMinutes
    )

    /**
     * The firmware bytes are handed over without any check here.
     */
    override fun updateWirelessCharger(binaries: ByteArray) = wirelessCharger.updateWirelessCharger(binaries)

    // ---------------- BrakeLightApi ----------------

    override fun updateBrakeLightSensitivity(sensitivity: Int) =
        brakeLight.updateBrakeLightSensitivity(sensitivity)

    // ---------------- SmartLockApi ----------------

    override fun toggleSmartLock(enable: Boolean) = smartLock.toggleSmartLock(enable)
}
