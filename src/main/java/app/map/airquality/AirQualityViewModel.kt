package app.map.airquality

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.services.TripService
import app.core2.AppHolder

class AirQualityViewModel : ViewModel() {
    val service: Lazy<TripService>

    init {
        val koin = AppHolder.koin
        // The service is resolved from the root scope on first access only, once across threads.
        service = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            koin.get<TripService>()
        }
    }

    /**
     * The air quality along the encoded route line [key].
     */
    suspend fun fetch(key: String) = AirQualityFetcher(this, key).fetch()

    /** Whether the air-quality explanation sheet is open; a tap on the header flips it. */
    val sheetOpen = MutableLiveData(false)

    fun toggleSheet() {
        sheetOpen.value = sheetOpen.value != true
    }
}
