package app.battery5

import app.di3.DataSource
import bike.state.BikeStateApi
import io.reactivex.rxjava3.core.Observable
import org.koin.core.context.GlobalContext

class ConnectionStateSource : DataSource<Observable<*>> {
    private val lazyUseCase: BikeStateApi by GlobalContext.get().inject()
    override fun execute(): Observable<*> {
        // After the filter, the map's disconnected check always gives true, so
        // distinctUntilChanged lets at most one value through.
        return lazyUseCase
            .listenBikeState()
            .filter(BatteryMappers.IS_NOT_DISCONNECTED)
            .map(BatteryMappers.IS_NOT_DISCONNECTED_ALT)
            .distinctUntilChanged()
    }
}
