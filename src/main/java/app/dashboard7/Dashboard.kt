/*
 * Holds one snapshot of ride telemetry where most readings are nullable with null defaults, and
 * getNormalizedEnergy turns the rider's total energy into a calorie figure.
 */
package app.dashboard7

import bike.cowboy.protobuf.WirelessChargingStatus

data class Dashboard(
    val tripUid: Int = -1,
    val speedInKmh: Int? = null,
    val unlockTime: Int = 0,
    val distanceInMeters: Int? = null,
    val boostPowerPercent: Int? = null,
    @JvmField val batterySocPercent: Int? = null,
    val lightStatus: Boolean? = false,
    val wirelessChargerStatus: WirelessChargingStatus? = WirelessChargingStatus.OFF,
    val wirelessChargerPowered: Boolean? = null,
    val tripDurationInSecs: Int? = null,
    val movingTimeInSecs: Int? = null,
    val motorPowerInWatt: Int? = null,
    val userPowerInWatt: Int? = null,
    val userTotalEnergyJoule: Int? = null,
    val elevation: Float? = null,
    val rideMode: AssistanceMode = AssistanceMode.OFF,
    val pedalSpeedInRpm: Int? = null,
    val pedalGainInPercent: Int? = null,
    val powerTrainMaxPower: Int? = null,
    val isFlatEarthActive: Boolean? = null,
    val humanEfficiencyFactor: Double = 0.2390057361376673
) {

    /**
     * A null energy counts as 0.0; for example, 418400 J gives 100 kcal, and dividing by the
     * default factor gives about 418.4.
     */
    fun getNormalizedEnergy(): Double {
        // 4184 J per kcal
        return (userTotalEnergyJoule?.toDouble() ?: 0.0) / 4184.0 / humanEfficiencyFactor
    }
}
