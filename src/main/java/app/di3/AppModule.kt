/*
 * Registers the app's device, bike and feature services as Koin singletons when applied to a
 * module, so each type is built once on first request and then shared. Most bindings take a
 * ready-made definition from DeviceServiceDefinition. Three take a ModeAwareDefinition built from
 * the debug flag and an index, and the rest construct their class inline. The type argument of
 * each single call is the key that later get and inject calls resolve by, whatever the definition
 * is called.
 */
package app.di3

import org.koin.core.module.Module
import app.ble.BleClient
import app.ble.BleConnectionManager
import app.bike.facade.BatteryFactory
import app.bike.facade.BatteryStatus
import app.bike.facade.BikeFacade
import app.bike.facade.BikeControllerSelector
import app.branovel.BrakeLightApi
import app.battery5.BatteryService
import app.companion.control.CompanionActions
import app.controller.ControllerApi
import app.crash.detection2.CrashDetectionRepository
import app.dashboard4.TripApi
import app.dashboard7.DashboardProvider
import app.cyleren.DfcsApi
import app.features.VehicleFeatureFacade
import app.autounlock3.AutoUnlockApi
import app.brightness.LedBrightnessApi
import app.lorsaro.WirelessChargerApi
import app.dorlenex.MaxSpeedApi
import app.sleeptimer.AutoSleepApi
import app.smartlock.SmartLockApi
import app.alvemex.TheftAlarmApi
import app.uart.SpeedLimitSource
import app.passkey.PasskeyApi
import bike.cowboy.bikecontroller.versions.DeviceInfoManager
import bike.cowboy.bikecontroller.versions.FeatureChecker
import bike.state.BikeStateApi
import bike.state.BikeStateRepository
import cockpit.CockpitApi
import firmware.registers.PcbUpdateApi
import timer.ManualUnlockApi

/**
 * Being a Function1 over Module lets an instance be passed wherever a module-configuring lambda is
 * expected; debug is read only by the ModeAwareDefinition bindings.
 */
class AppModule(private val debug: Boolean) : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        // get() resolves the constructor argument from the same container when the manager is
        // first requested, so that dependency only has to be registered by then, not above this
        // line.
        module.single<BleConnectionManager> { BleConnectionManager(get()) }

        // Definitions built with the debug flag
        module.single<BikeStateRepository>(definition = ModeAwareDefinition(debug, 0))

        // The index picks which definition ModeAwareDefinition produces; indices 0, 1 and 2 are
        // each used once in this module.
        module.single<BleClient>(definition = ModeAwareDefinition(debug, 1))

        // This is the source BaseService injects to build its UART requests.
        module.single<SpeedLimitSource>(definition = DeviceServiceDefinition.networkConfig)

        module.single<DeviceInfoManager> { DeviceInfoManager() }

        module.single<BikeFacade> (definition = DeviceServiceDefinition.bikeFacade)

        module.single<VehicleFeatureFacade> (definition = DeviceServiceDefinition.vehicleFeatureFacade)

        module.single<BatteryStatus>(definition = ModeAwareDefinition(debug, 2))

        module.single<FeatureChecker> { FeatureChecker() }

        // The selector is registered under the BatteryFactory type, so every request for
        // BatteryFactory receives this BikeControllerSelector instance.
        module.single<BatteryFactory> { BikeControllerSelector(get()) }

        module.single<BikeStateApi>(definition = DeviceServiceDefinition.calibrationStore)

        module.single<DfcsApi> (definition = DeviceServiceDefinition.dfcsApi)

        module.single<LedBrightnessApi> (definition = DeviceServiceDefinition.ledBrightnessApi)

        module.single<PcbUpdateApi>(definition = DeviceServiceDefinition.firmwareUpdater)

        module.single<AutoSleepApi>(definition = DeviceServiceDefinition.rideRecorder)

        module.single<TheftAlarmApi> (definition = DeviceServiceDefinition.theftAlarmApi)

        module.single<MaxSpeedApi> (definition = DeviceServiceDefinition.sensorReader)

        module.single<TripApi> (definition = DeviceServiceDefinition.deviceRegistry)

        module.single<BatteryService> (definition = DeviceServiceDefinition.trackingSession)

        module.single<CompanionActions> (definition = DeviceServiceDefinition.batteryMonitor)

        module.single<ControllerApi> (definition = DeviceServiceDefinition.controllerApi)

        module.single<DashboardProvider> (definition = DeviceServiceDefinition.logExporter)

        module.single<PasskeyApi> (definition = DeviceServiceDefinition.passkeyApi)

        module.single<AutoUnlockApi> (definition = DeviceServiceDefinition.autoUnlockApi)

        module.single<CrashDetectionRepository> (definition = DeviceServiceDefinition.crashDetectionRepository)

        module.single<ManualUnlockApi>(definition = DeviceServiceDefinition.telemetryUploader)

        module.single<BrakeLightApi> (definition = DeviceServiceDefinition.brakeLightApi)

        module.single<WirelessChargerApi>(definition = DeviceServiceDefinition.wirelessChargerApi)

        module.single<CockpitApi>(definition = DeviceServiceDefinition.cockpitApi)

        module.single<SmartLockApi>(definition = DeviceServiceDefinition.smartLockApi)
    }
}
