/*
 * Turns each pair of latest values from two tick streams into a simulated DashboardData frame,
 * mixing tick-derived, random, shared and fixed fields.
 */
package app.evveren

import bike.cowboy.protobuf.AssistanceLevel
import bike.cowboy.protobuf.DashboardData
import bike.cowboy.protobuf.Position
import bike.cowboy.protobuf.PowerTrainStatus
import bike.cowboy.protobuf.WirelessChargingStatus
import io.reactivex.rxjava3.functions.BiFunction
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import datastore.percentProgress
import app.random.RandomSource

// Builds a simulated dashboard frame from the two tick streams.
class DashboardCombiner(
    private val source: DashboardSource,
    private val sharedValue: Ref.IntRef,
) : BiFunction<Any, Any, DashboardData> {
    /**
     * a is used as the frame index and b as the tick; both must be Numbers, or the casts throw
     * ClassCastException.
     */
    override fun apply(a: Any, b: Any): DashboardData {
        val index = (a as Number).toLong().toInt()
        val tick = (b as Number).toInt()
        val rand = RandomSource.nextInt(0, 999999)
        // Rounds the tick down to a multiple of 10; for example, tick 37 gives floor(3.7) = 3, so
        // the speed is 30.
        val speed = floor(tick / 10.0).toInt() * 10
        // sharedValue.element is read when the frame is built, so each frame shows whatever was
        // last written to the shared Ref.
        return DashboardData(
            rand,
            index,
            sharedValue.element,
            sharedValue.element.percentProgress(0, 34).toInt(),
            speed,
            99,
            AssistanceLevel.EU_LEGAL,
            true,
            23,
            2,
            59.0f,
            null,
            3,
            Position(0.0f, 0.0f, 5.0f),
            index,
            source.lastSpeed,
            400,
            RandomSource.nextInt(0, 500),
            tick * 10,
            wireless_charger_status = WirelessChargingStatus.CHARGING,
            power_train_status = PowerTrainStatus()
        )
    }
}
