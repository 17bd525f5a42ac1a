/*
 * Requests a theft alarm and suspends until the request completes, then puts the view model into
 * the loading state. After a five-second timer it hands control to LiveDataCollector.
 */
package app.jalbevik.ui

import app.theft.TheftStatusRepository
import bike.cowboy.coreui.State
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.await

internal class TheftAlarmSuspend(val viewModel: FindMyBikeViewModel) : suspend () -> Unit {

    override suspend fun invoke() {
        // If the request fails, await rethrows, and neither the loading state nor the timer is
        // reached.
        TheftStatusRepository.alarmServiceLazy.value.requestTheftAlarm().await()
        viewModel.stateLiveData.postValue(State.Loading())
        // Observable.timer emits once after five seconds and completes, so collect suspends for
        // that delay.
        Observable.timer(5, TimeUnit.SECONDS).asFlow().collect(LiveDataCollector(viewModel))
    }
}
