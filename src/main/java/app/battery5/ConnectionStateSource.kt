/*
 * Turns the bike state stream into a connected flag that skips CONNECTING and emits only when the
 * flag changes.
 */
package app.battery5

import app.di3.DataSource
import bike.state.BikeStateApi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import org.koin.core.context.GlobalContext

@Suppress("UNCHECKED_CAST")
class ConnectionStateSource : DataSource<Observable<Boolean>> {
    /**
     * Koin resolves this lazily on first use, so Koin must be started before execute runs.
     */
    private val lazyUseCase: BikeStateApi by GlobalContext.get().inject()
    override fun execute(): Observable<Boolean> {
        return lazyUseCase
            .listenBikeState()
            .filter(BatteryMappers.IS_NOT_DISCONNECTED)
            .map(BatteryMappers.IS_NOT_DISCONNECTED_ALT as Function<Any, Boolean>)
            .distinctUntilChanged()
    }
}
