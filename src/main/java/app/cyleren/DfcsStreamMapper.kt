/*
 * Maps each BatteryStatus to one of its DFC streams by kind: 0 picks listenDfcs and any other
 * value picks listenTripDfcs. The two shared instances are passed to switchMap.
 */
package app.cyleren

import app.bike.facade.BatteryStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class DfcsStreamMapper(
    private val kind: Int,
) : Function<BatteryStatus, Observable<*>> {

    companion object {
        @JvmField
        val LISTEN_DFCS = DfcsStreamMapper(0)

        @JvmField
        val LISTEN_TRIP_DFCS = DfcsStreamMapper(1)
    }

    override fun apply(state: BatteryStatus): Observable<*> = when (kind) {
        0 -> state.listenDfcs()
        else -> state.listenTripDfcs()
    }
}
