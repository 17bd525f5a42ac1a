/*
 * Turns bike state into a POST_RIDING flag and passes on only changes. For each new flag it
 * switches to the stream ActionDispatcher builds and drops the previous one.
 */
package app.autounlock3

import app.uart.BatteryConnectionState
import app.core2.AppHolder
import app.di3.DataSource
import app.ui.ActionDispatcher
import bike.state.BikeStateApi
import io.reactivex.rxjava3.core.Observable

class AutoUnlockTimerSource : DataSource<Observable<Int>> {

    private val bikeStateLazy: Lazy<BikeStateApi> = AppHolder.koin.inject<BikeStateApi>()

    override fun execute(): Observable<Int> = bikeStateLazy.value
        .listenBikeState().cast(BatteryConnectionState::class.java).map(AutoUnlockFunction.postRidingFilter).distinctUntilChanged()
        .switchMap { ActionDispatcher(this, 7).apply(it) as Observable<Int> }
}
