/*
 * Supplies the creation lambdas used in Koin definitions for bike-controller services. Each value
 * is a (Scope, ParametersHolder) lambda that ignores its parameters. Most resolve the
 * BatteryStatus from the scope and cast it to one feature interface, so that one object backs all
 * those APIs. The rest build a new object or wrap another scoped dependency. BatteryStatus,
 * DeviceInfoManager, BleClient and BatteryFactory must be resolvable in the scope by the time the
 * lambda that needs them runs.
 */
package app.di3

import app.bike.facade.BatteryFactory
import app.battery5.BatteryService
import app.bike.facade.BikeControllerSelector
import app.bike.facade.BikeFacade
import app.bike.facade.BatteryStatus
import app.ble.BleClient
import app.ble.BleConnectionManager
import app.branovel.BrakeLightApi
import app.brightness.LedBrightnessApi
import app.companion.control.CompanionActions
import app.controller.ControllerApi
import app.crash.detection2.CrashDetectionRepository
import app.dashboard4.TripApi
import app.dashboard7.DashboardProvider
import app.cyleren.DfcsApi
import app.autounlock3.AutoUnlockApi
import app.lorsaro.WirelessChargerApi
import app.dorlenex.MaxSpeedApi
import app.sleeptimer.AutoSleepApi
import app.smartlock.SmartLockApi
import app.alvemex.TheftAlarmApi
import app.uart.UartController
import app.passkey.PasskeyApi
import bike.cowboy.bikecontroller.versions.DeviceInfoManager
import bike.cowboy.bikecontroller.versions.FeatureChecker
import bike.state.BikeStateApi
import cockpit.CockpitApi
import firmware.registers.PcbUpdateApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timer.ManualUnlockApi
import app.features.VehicleFeatureFacade

/**
 * 바이크 컨트롤러 관련 Koin single 정의에 쓰이는 생성 람다 모음.
 *
 * 기능별 API 대부분은 등록된 BatteryStatus 인스턴스를 해당 타입으로 캐스팅해 제공한다.
 */
object DeviceServiceDefinition {

    /**
     * The cast is not checked when the definition is declared. If the resolved BatteryStatus does
     * not implement TripApi, resolving this definition throws ClassCastException at that moment.
     * Every cast lambda below behaves the same way with its own interface.
     */
    val deviceRegistry =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as TripApi
        }

    val sensorReader =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as MaxSpeedApi
        }

    /**
     * Wraps the DeviceInfoManager resolved from the scope instead of creating one. The selector
     * therefore works on whatever DeviceInfoManager instance the scope supplies.
     */
    val deviceInfoRepository =
        { scope: Scope, parameters: ParametersHolder ->
            BikeControllerSelector(scope.get<DeviceInfoManager>())
        }

    val firmwareUpdater =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as PcbUpdateApi
        }

    val rideRecorder =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as AutoSleepApi
        }
    val trackingSession =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as BatteryService
        }
    val calibrationStore =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as BikeStateApi
        }

    val batteryMonitor =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as CompanionActions
        }
    val logExporter =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as DashboardProvider
        }
    val telemetryUploader =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as ManualUnlockApi
        }


    /**
     * Creates a UartController with no dependencies each time the lambda runs. Whether that
     * instance is shared depends on how the definition registers it.
     */
    val networkConfig =
        { scope: Scope, parameters: ParametersHolder ->
            UartController()
        }

    /**
     * Creates a DeviceInfoManager with no arguments. It is the kind of instance that the
     * deviceInfoRepository lambda resolves from the scope.
     */
    val deviceInfoManager =
        { scope: Scope, parameters: ParametersHolder ->
            DeviceInfoManager()
        }

    /**
     * Requires a BleClient in the scope. The manager receives that client through its constructor,
     * so resolution fails if no BleClient is available.
     */
    val bleConnection =
        { scope: Scope, parameters: ParametersHolder ->
            val client: BleClient = scope.get()
            BleConnectionManager(client)
        }

    val brakeLightApi =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as BrakeLightApi
        }

    val ledBrightnessApi =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as LedBrightnessApi
        }

    val controllerApi =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as ControllerApi
        }

    val crashDetectionRepository =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as CrashDetectionRepository
        }

    val dfcsApi =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as DfcsApi
        }

    val autoUnlockApi =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as AutoUnlockApi
        }

    val wirelessChargerApi =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as WirelessChargerApi
        }

    val smartLockApi =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as SmartLockApi
        }

    val theftAlarmApi =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as TheftAlarmApi
        }

    val passkeyApi =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as PasskeyApi
        }

    val cockpitApi =
        { scope: Scope, parameters: ParametersHolder ->
            scope.get<BatteryStatus>() as CockpitApi
        }

    /**
     * Unlike the cast lambdas, this one builds BikeFacade from the scoped BatteryFactory rather
     * than from BatteryStatus.
     */
    val bikeFacade =
        { scope: Scope, parameters: ParametersHolder ->
            BikeFacade(scope.get<BatteryFactory>())
        }

    /**
     * VehicleFeatureFacade here and FeatureChecker below are built with no arguments and take
     * nothing from the scope.
     */
    val vehicleFeatureFacade =
        { scope: Scope, parameters: ParametersHolder ->
            VehicleFeatureFacade()
        }

    val featureChecker =
        { scope: Scope, parameters: ParametersHolder ->
            FeatureChecker()
        }
}
