package app.bike.facade

import app.alvemex.TheftAlarmApi
import app.autounlock3.AutoUnlockApi
import app.battery5.BatteryService
import app.branovel.BrakeLightApi
import app.brightness.LedBrightnessApi
import app.companion.control.CompanionActions
import app.controller.ControllerApi
import app.crash.detection2.CrashDetectionRepository
import app.cyleren.DfcsApi
import app.dashboard4.TripApi
import app.dashboard7.DashboardProvider
import app.dorlenex.MaxSpeedApi
import app.lorsaro.WirelessChargerApi
import app.sleeptimer.AutoSleepApi
import app.smartlock.SmartLockApi
import bike.state.BikeStateApi
import cockpit.CockpitApi
import firmware.registers.PcbUpdateApi
import timer.ManualUnlockApi

/**
 * Everything a bike controller answers: the feature interfaces in one type. Each firmware
 * version's controller implements it, and so does the facade that forwards to them.
 */
interface BatteryStatus :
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
    AutoUnlockApi,
    CrashDetectionRepository,
    ManualUnlockApi,
    WirelessChargerApi,
    CockpitApi,
    BrakeLightApi,
    SmartLockApi
