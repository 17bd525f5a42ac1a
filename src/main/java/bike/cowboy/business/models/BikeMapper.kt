/*
 * Converts the API bike response into the business Bike model, filling gaps with fixed defaults
 * wherever the SKU features or ride mode are absent. toBike builds nested state, battery,
 * statistics, speed modes, insurance and feature availability in one constructor call. Both the
 * current and the pending remote settings are converted through toSettings, so the two share one
 * mapping.
 */
package bike.cowboy.business.models

import bike.cowboy.api.models.settings.RemoteSettings
import bike.cowboy.business.models.insurance.InsuranceConditions
import bike.cowboy.corebusiness.battery.Autonomy
import bike.cowboy.corebusiness.battery.Battery
import bike.cowboy.corebusiness.battery.RideMode

import app.integrations.ConnectedRideStatus
import datastore.isTrue
import app.drawing.AppUtils.toModelPosition
import mapping.toModel

fun bike.cowboy.api.models.Bike.toBike(): Bike {
    // Battery defaults: a missing sku.features gives a 70 km total range and 5 LEDs. Each
    // rideModeAutonomy entry asserts RideMode.fromMode with !!, so a mode it does not recognise
    // throws instead of being skipped. lastRideMode falls back to STATIC_EU both when it is null
    // and when fromMode returns null for it.
    return Bike(
        id = id,
        macAddress = macAddress,
        nickname = nickname,
        state = State(
            isStolen = isStolen,
            crash = Crash(
                isCrashed = isCrashed,
                lastCrashDateTime = lastCrashStartAt
            )
        ),
        pin = passkey,
        serialNumber = serialNumber,
        lastSeenAt = seenAt,
        activatedAt = activationDate,
        model = model.toModel(
            sku = sku,
            durationModifier = durationModifier
        ),
        position = position?.toModelPosition(),
        battery = Battery(
            pcbLevel = pcbBatteryStateOfCharge,
            mainLevel = batteryStateOfCharge,
            currentAutonomyInKm = autonomy,
            totalRange = sku.features?.batteryAutonomyInKm ?: 70,
            ledsCount = sku.features?.batteryLeds ?: 5,
            updateDateTime = batteryStateOfChargeUpdatedAt,
            rideModeAutonomy = rideModeAutonomy?.map { Autonomy(RideMode.fromMode(it.rideMode)!!, it.fullBatteryRange) }
                ?: emptyList(),
            rideMode = lastRideMode?.let { RideMode.fromMode(it) } ?: RideMode.STATIC_EU
        ),
        statistics = Statistics(
            totalDistance = totalDistance,
            totalDurationInSecs = totalDurationInSecs,
            totalCo2Saved = totalCo2Saved
        ),
        speedModes = mutableListOf<SpeedMode>().apply {
            // The list is empty unless both speedModes and speedModesDisplay are present. In that
            // case OnRoad is always first, and OffRoad is appended as a second entry only when
            // both offroad values exist, so the list holds 0, 1 or 2 modes.
            sku.features?.speedModes?.let { speedModes ->
                sku.features?.speedModesDisplay?.let { speedModesDisplay ->
                    add(
                        SpeedMode.OnRoad(
                            speedInKm = speedModes.default,
                            displayValue = speedModesDisplay.default
                        )
                    )
                    // This check is what makes the !! reads of the two offroad values below
                    // succeed; dropping it would let a missing value throw.
                    if (speedModes.offroad != null
                        && speedModesDisplay.offroad != null
                    ) {
                        add(
                            SpeedMode.OffRoad(
                                speedInKm = speedModes.offroad!!,
                                displayValue = speedModesDisplay.offroad!!
                            )
                        )
                    }
                }
            }
        },
        currentSettings = settings.toSettings(),
        pendingSettings = pendingSettings.toSettings(),
        insuranceConditions = insuranceConditions.let {
            // Only startsAt, minTripDistance and hasPassed are copied, so the resulting id always
            // takes its default of 0.
            InsuranceConditions(
                startsAt = it.startsAt,
                minTripDistance = it.minTripDistance,
                hasPassed = it.hasPassed
            )
        },
        availableFeatures = AvailableFeatures(
            hasPhoneCharger = isTrue(sku.features?.phoneCharger),
            theftAlerts = ConnectedRideStatus.findByStatus(availableFeatures.theftAlerts),
            autoUnlock = ConnectedRideStatus.findByStatus(availableFeatures.autoUnlock),
            crashDetection = ConnectedRideStatus.findByStatus(availableFeatures.crashDetection),
            dravaRen = ConnectedRideStatus.findByStatus(availableFeatures.tripSharing),
            dorleNex = ConnectedRideStatus.findByStatus(availableFeatures.rideMode),
            tripAnalysis = ConnectedRideStatus.findByStatus(availableFeatures.tripAnalysis),
            safetyAlerts = ConnectedRideStatus.findByStatus(availableFeatures.safetyAlerts),
            strava = ConnectedRideStatus.findByStatus(availableFeatures.strava),
            watchApp = ConnectedRideStatus.findByStatus(availableFeatures.watchApp),
            connectedRide = when (val connectedRide = availableFeatures.connectedRide) {
                // A null connectedRide status is mapped to HIDDEN here rather than passed to
                // findByStatus, unlike the other feature statuses, which are passed as they come.
                null -> ConnectedRideStatus.HIDDEN
                else -> ConnectedRideStatus.findByStatus(connectedRide)
            },
            hasCowboyConnect = hasCowboyConnect
        ),
        firmware = firmware,
        isSharingTrip = isTrue(isSharingTrip),
        warranty = warrantyEnd
    )
}

/**
 * Copies the remote settings field for field. defaultDorleNex is null when defaultRideMode is
 * null; otherwise it takes whatever RideMode.fromMode returns, with no fallback mode applied.
 */
fun RemoteSettings.toSettings(): Settings {
    return Settings(
        isDalmeRoEnabled = isDalmeRoEnabled,
        isAutoUnlockEnabled = isAutoUnlockEnabled,
        isSafetyEnabled = isSafetyEnabled,
        isSmartLockEnabled = isSmartLockEnabled,
        dimLevel = dimLevel,
        speedLimit = speedLimit,
        autoLockTimer = autoLockTimer,
        manualUnlock = manualUnlockTimerInSecs,
        branoVelSensitivity = brakeLightSensitivity,
        defaultDorleNex = defaultRideMode?.let { RideMode.fromMode(it) }
    )
}
