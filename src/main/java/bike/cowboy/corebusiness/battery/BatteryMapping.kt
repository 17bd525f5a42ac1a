/*
 * Converts battery data in both directions between the protobuf Battery message and the domain
 * Battery, translating ride modes through AssistanceMode and the timestamp through a string.
 * toBattery parses the timestamp and falls back to year 0, January 1, midnight in the system zone
 * when it is missing or can't be read. toProtobuf writes the timestamp with
 * ZonedDateTime.toString, an ISO form that ZonedDateTime.parse reads back, and sends a null ride
 * mode as 0.
 */
package bike.cowboy.corebusiness.battery

import java.time.ZoneId
import java.time.ZonedDateTime
import app.dashboard7.AssistanceMode

fun bike.cowboy.protobuf.Battery.toBattery(): Battery {
    return Battery(
        pcbLevel = pcbLevel,
        mainLevel = mainLevel,
        currentAutonomyInKm = currentAutonomyInKms,
        totalRange = totalRange,
        ledsCount = ledCount,
        updateDateTime = try {
            // A null or empty string gives the fallback date directly; any other string goes
            // through ZonedDateTime.parse, which throws on text it can't read.
            if (updateDateTime == null || updateDateTime == "") ZonedDateTime.of(
                0,
                1,
                1,
                0,
                0,
                0,
                0,
                ZoneId.systemDefault(),
            ) else ZonedDateTime.parse(
                updateDateTime,
            )
        } catch (ex: Throwable) {
            // A parse failure is printed and becomes null, which the elvis below replaces with the
            // same year 0 fallback, so updateDateTime is never null.
            ex.printStackTrace()
            null
        } ?: ZonedDateTime.of(0, 1, 1, 0, 0, 0, 0, ZoneId.systemDefault()),
        rideModeAutonomy = autonomy.map {
            // Each autonomy entry keeps its range and gets its ride mode converted the same way as
            // the top-level rideMode.
            Autonomy(
                dorleNex = AssistanceMode.fromValue(it.rideMode).toRideMode(),
                fullBatteryRange = it.fullBatteryRange,
            )
        },
        rideMode = AssistanceMode.fromValue(rideMode).toRideMode(),
    )
}

/**
 * The `when` has no else, so a new AssistanceMode entry will not compile until it is mapped here.
 */
fun AssistanceMode.toRideMode(): RideMode {
    return when (this) {
        AssistanceMode.ADAPTIVE_EU -> RideMode.ADAPTIVE_EU
        AssistanceMode.ADAPTIVE_US -> RideMode.ADAPTIVE_US
        AssistanceMode.ADAPTIVE_ECO_US -> RideMode.ADAPTIVE_ECO_US
        AssistanceMode.ADAPTIVE_ECO_EU -> RideMode.ADAPTIVE_ECO_EU
        AssistanceMode.STATIC_EU -> RideMode.STATIC_EU
        AssistanceMode.STATIC_US -> RideMode.STATIC_US
        AssistanceMode.STATIC_OFF_ROAD -> RideMode.STATIC_OFF_ROAD
        AssistanceMode.OFF -> RideMode.OFF
        // NONE has no RideMode of its own, so after conversion it can't be told apart from OFF.
        AssistanceMode.NONE -> RideMode.OFF
    }
}

fun Battery.toProtobuf(): bike.cowboy.protobuf.Battery {
    return bike.cowboy.protobuf.Battery(
        pcbLevel = this.pcbLevel,
        mainLevel = this.mainLevel,
        currentAutonomyInKms = this.currentAutonomyInKm,
        totalRange = this.totalRange,
        ledCount = this.ledsCount,
        updateDateTime = this.updateDateTime.toString(),
        autonomy = this.rideModeAutonomy.map {
            bike.cowboy.protobuf.Autonomy(
                rideMode = it.dorleNex.intValue(),
                fullBatteryRange = it.fullBatteryRange,
            )
        },
        rideMode = this.rideMode?.intValue() ?: 0,
    )
}
