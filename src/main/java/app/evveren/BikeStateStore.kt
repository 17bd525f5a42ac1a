package app.evveren

import app.dispatch3.DispatchLambda
import app.firmware.RunnableAction
import app.uart.BatteryConnectionState
import bike.state.BikeStateApi
import com.bumptech.glide.RxHelpers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.processors.BehaviorProcessor
import java.util.concurrent.TimeUnit

class BikeStateStore : BikeStateApi {
    /**
     * Starts as CONNECTING and replays the latest state to each new listener.
     */
    val stateProcessor = BehaviorProcessor.createDefault(BatteryConnectionState.CONNECTING)

    init {
        // The timer fires once, three seconds after this instance is built, and reports the bike
        // unlocked; lock() then moves it to LOCKED.
        RxHelpers.subscribeLoggingErrors(
            Observable.timer(3L, TimeUnit.SECONDS)
                .map { BatteryConnectionState.UNLOCKED },
            DispatchLambda(this, 25)
        )
    }

    override fun listenBikeState(): Observable<BatteryConnectionState> = stateProcessor.toObservable()

    /**
     * Nothing runs until subscribed; the action then fires on completion.
     */
    override fun lock(): Completable =
        Completable.complete().doOnComplete(RunnableAction(this, 2))
}
