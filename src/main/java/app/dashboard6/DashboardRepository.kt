package app.dashboard6

import app.dashboard7.Dashboard
import app.dashboard7.AssistanceMode
import bike.cowboy.protobuf.AssistanceLevel
import bike.cowboy.protobuf.DashboardData
import bike.cowboy.protobuf.WirelessChargerPowered
import java.util.Optional

/**
 * Turns each frame of the bike's dashboard stream, which RaceLevel collects, into the app's
 * Dashboard held in DashboardConstants.statusState, and passes the frame's trip id on to
 * DashboardConstants.eventSubject.
 */
object DashboardRepository {

    suspend fun handleDashboardData(data: DashboardData) {
        handleValue(data.trip_uid)
        DashboardConstants.statusState.emit(toDashboard(data))
    }

    /**
     * Publishes the trip id, empty while the frame carries none; TripManager.recordTripStart waits
     * on eventSubject for the first present one.
     */
    suspend fun handleValue(value: Int?) {
        DashboardConstants.eventSubject.onNext(Optional.ofNullable(value))
    }

    private fun toDashboard(data: DashboardData): Dashboard {
        val powerTrain = data.power_train_status
        return Dashboard(
            tripUid = data.trip_uid ?: -1,
            speedInKmh = data.vehicle_speed,
            unlockTime = data.unlocked_time ?: 0,
            distanceInMeters = data.trip_distance,
            boostPowerPercent = data.motor_power_percent,
            batterySocPercent = data.battery_soc,
            lightStatus = data.light_status,
            wirelessChargerStatus = data.wireless_charger_status,
            wirelessChargerPowered = data.wireless_charger_powered?.let { it == WirelessChargerPowered.POWERED_ON },
            tripDurationInSecs = data.trip_duration,
            movingTimeInSecs = data.moving_time,
            motorPowerInWatt = data.motor_power,
            userPowerInWatt = data.user_power,
            userTotalEnergyJoule = data.total_user_energy,
            // Bikes with a power train report the ride mode by its wire value; older ones only
            // the assistance level.
            rideMode = powerTrain?.ride_mode?.let { AssistanceMode.fromValue(it.value) } ?: when (data.assistance_mode) {
                AssistanceLevel.EU_LEGAL -> AssistanceMode.STATIC_EU
                AssistanceLevel.OFFROAD -> AssistanceMode.STATIC_OFF_ROAD
                else -> AssistanceMode.OFF
            },
            pedalSpeedInRpm = powerTrain?.pedal_speed,
            pedalGainInPercent = powerTrain?.pedal_gain,
            powerTrainMaxPower = powerTrain?.max_power,
            isFlatEarthActive = powerTrain?.adaptive_power_active,
            humanEfficiencyFactor = DashboardConstants.ratio,
        )
    }
}
