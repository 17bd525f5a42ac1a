package app.handlers

import account.UserRepository
import bike.cowboy.bikecontroller.versions.DeviceInfoManager
import bike.cowboy.api.requests.RequestBike
import io.sentry.p1_2
import io.reactivex.rxjava3.core.Single
import org.koin.core.context.GlobalContext

/**
 * Builds the bike of a request (firmware version and MAC address) for the first user state only;
 * later state changes do not reload it.
 */
class ChartRepository {


    private val repository: DeviceInfoManager by GlobalContext.get().inject()
    fun loadChart(): Single<RequestBike> = UserRepository.firstState().flatMap { user ->
        repository.listenBikeInfo().firstOrError().map(p1_2(this, 9, user, false) as io.reactivex.rxjava3.functions.Function<Any, RequestBike>)
    }
}
