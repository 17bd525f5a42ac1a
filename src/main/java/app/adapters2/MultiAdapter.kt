package app.adapters2

import app.autounlock.TimestampHolder
import app.core2.MacAddress
import app.cyleren.DfcsStateProvider
import bike.cowboy.app.features.dashboard_data.NearbyService
import bike.cowboy.business.models.Bike
import bike.state.LockState
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

/**
 * Shared Rx callback whose behaviour is selected by [kind]; [target] is the object the branch
 * works on. R is the result type the calling operator expects.
 */
@Suppress("UNCHECKED_CAST")
class MultiAdapter<R : Any>(
    private val target: Any?,
    private val kind: Int,
) : Function<Any, R>, BiFunction<Any, Any, R> {

    override fun apply(input: Any): R = when (kind) {
        11 -> {
            val bike = input as Bike
            // pairDevice completes at once when the bike is already connected or bonding, so a
            // repeated bike does not start a second connect.
            (target as NearbyService).bikeDataSource
                .pairDevice(MacAddress(bike.macAddress), bike.pin)
        }
        2 -> (target as DfcsStateProvider).toDfcsData(input)
        else -> throw IllegalStateException("MultiAdapter has no mapping for kind $kind")
    } as R

    override fun apply(tick: Any, state: Any): R = when (kind) {
        // Each tick re-emits the latest lock state with the time Connecting was last seen.
        20 -> Pair(state as LockState, (target as TimestampHolder).lastUpdated)
        else -> throw IllegalStateException("MultiAdapter has no combiner for kind $kind")
    } as R
}
