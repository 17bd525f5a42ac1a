/*
 * Emits true while the bike state is AUTO_UNLOCK and false otherwise, only when this changes.
 * BikeStateApi is resolved from Koin on the first execute call.
 */
package app.autounlock3

import app.uart.BatteryConnectionState
import app.core2.AppHolder
import app.di3.DataSource
import bike.state.BikeStateApi
import io.reactivex.rxjava3.core.Observable

class BikeStateAutoUnlockSource : DataSource<Observable<Boolean>> {

    private val bikeStateLazy: Lazy<BikeStateApi> = AppHolder.koin.inject<BikeStateApi>()

    override fun execute(): Observable<Boolean> = bikeStateLazy.value
        .listenBikeState()
        .cast(BatteryConnectionState::class.java)
        .map(AutoUnlockFunction.autoUnlockFilter)
        .distinctUntilChanged()
}
