package app.map.airquality

import androidx.lifecycle.ViewModel
import app.api.services.TripService
import app.core2.AppHolder

class AirQualityViewModel : ViewModel() {
    val service: Lazy<TripService>

    init {
        val rootScope = AppHolder.koin.scopes.rootScope
        // The service is resolved from the root scope on first access only, once across threads.
        service = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            rootScope.get(null, null, TripService::class)
        }
    }
}
