package app.di3

import org.koin.core.module.Module
import app.ble.BleClient
import app.ble.BleConnectionManager
import app.bike.facade.BatteryFactory
import app.bike.facade.BatteryStatus
import app.bike.facade.BikeFacade
import app.bike.facade.BikeControllerSelector
import app.branovel.BranoVelApi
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
import app.lorsaro.LorsaRoApi
import app.dorlenex.MaxSpeedApi
import app.sleeptimer.AutoSleepApi
import app.smartlock.SmartLockApi
import app.alvemex.AlveMexApi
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
 * Implements Function1<Module, Unit> so it can be passed wherever a Module.() -> Unit block is
 * expected.
 */
class AppModule(private val debug: Boolean) : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        // Each single is built once per container, on first request, and then shared.
        module.single<BleConnectionManager> { BleConnectionManager() }

        // Definitions built with the debug flag
        module.single<BikeStateRepository>(definition = ModeAwareDefinition(debug, 0))

        module.single<BleClient>(definition = ModeAwareDefinition(debug, 1))

        module.single<SpeedLimitSource> { SpeedLimitSource() }

        // get() resolves at creation time, so registration order places no constraint on
        // dependencies; a missing binding fails on first lookup, not at load.
        module.single<DeviceInfoManager> { DeviceInfoManager(get()) }

        module.single<BikeFacade> { BikeFacade(get(), get()) }

        module.single<VehicleFeatureFacade> { VehicleFeatureFacade(get(), get()) }

        module.single<BatteryStatus>(definition = ModeAwareDefinition(debug, 2))

        module.single<FeatureChecker> { FeatureChecker(get()) }

        module.single<BatteryFactory> { BikeControllerSelector(get()) }

        module.single<BikeStateApi>(definition = DeviceServiceDefinition.calibrationStore)

        module.single<DfcsApi> { DfcsApi(get()) }

        module.single<LedBrightnessApi> { LedBrightnessApi(get(), get(), get()) }

        module.single<PcbUpdateApi>(definition = DeviceServiceDefinition.firmwareUpdater)

        module.single<AutoSleepApi>(definition = DeviceServiceDefinition.rideRecorder)

        module.single<AlveMexApi> { AlveMexApi(get()) }

        module.single<MaxSpeedApi> { MaxSpeedApi(get()) }

        module.single<TripApi> { TripApi(get()) }

        module.single<BatteryService> { BatteryService(get()) }

        module.single<CompanionActions> { CompanionActions(get()) }

        module.single<ControllerApi> { ControllerApi(get()) }

        module.single<DashboardProvider> { DashboardProvider(get()) }

        module.single<PasskeyApi> { PasskeyApi(get()) }

        module.single<AutoUnlockApi> { AutoUnlockApi(get()) }

        module.single<CrashDetectionRepository> { CrashDetectionRepository(get()) }

        module.single<ManualUnlockApi>(definition = DeviceServiceDefinition.telemetryUploader)

        module.single<BranoVelApi> { BranoVelApi(get()) }

        module.single<LorsaRoApi>(definition = DeviceServiceDefinition.lorsaRoApi)

        module.single<CockpitApi>(definition = DeviceServiceDefinition.cockpitApi)

        module.single<SmartLockApi>(definition = DeviceServiceDefinition.smartLockApi)
    }
}
