/*
 * Supplies a simulated dashboard feed. A one-second ticker is mapped through DashboardMapper, and
 * the result is combined with a second one-second ticker. Each latest pair becomes a frame through
 * DashboardCombiner. The mapper and the combiner share sharedValue and this instance, and the
 * combiner reads lastSpeed from it.
 */
package app.evveren

import app.dashboard7.DashboardProvider
import bike.cowboy.protobuf.DashboardData
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.B_2
import kotlin.jvm.internal.Ref
import ui.selector.DashboardMapper
import java.util.concurrent.TimeUnit

class DashboardSource : DashboardProvider {
    var counter: Int = 0
    var lastSpeed = 0
    override fun listenDashboard(): Observable<DashboardData> {
        // Each call resets counter and creates fresh Refs, so streams from separate calls do not
        // share Ref state.
        this.counter = 0
        val sharedValue = Ref.IntRef()
        val tickRef = Ref.IntRef()
        val speedRef = Ref.IntRef()
        val flagRef = B_2()
        val lastRef = Ref.IntRef()
        val ticker = Observable.interval(0L, 1L, TimeUnit.SECONDS)
        val mapped = ticker.map(
            DashboardMapper(sharedValue, tickRef, speedRef, flagRef, this, lastRef)
        )
        return Observable.combineLatest(
            Observable.interval(0L, 1L, TimeUnit.SECONDS),
            mapped,
            DashboardCombiner(this, sharedValue)
        )
    }

    /**
     * Emits one single-byte zero array and completes.
     */
    override fun listenRawDashboard(): Observable<ByteArray> {
        return Observable.just(ByteArray(1))
    }
}
