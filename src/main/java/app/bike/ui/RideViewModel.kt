package app.bike.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dashboard6.DashboardConstants
import app.lorsaro.LorsaRoApi
import bike.cowboy.coreui.ReactiveViewModel
import com.bumptech.glide.e_2
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.launch
import app.adapters.TaggedWrapper
import org.koin.core.context.GlobalContext
import java.util.concurrent.TimeUnit

class RideViewModel : ReactiveViewModel() {
    val lorsaRoApi: LorsaRoApi by GlobalContext.get().inject()
    /**
     * BehaviorSubject replays the latest query to any new subscriber.
     */
    val querySubject = BehaviorSubject.create<Any>()
    val resultLiveData = MutableLiveData<Any>()

    init {
        val upstream = querySubject
        val debounced = e_2.q(upstream, 500L, TimeUnit.MILLISECONDS)
        // switchMapSingle disposes a pending lookup when a newer query arrives, so older results
        // never reach resultLiveData.
        val switched = debounced.switchMapSingle(TaggedWrapper(this, 1))
        observableToLiveData(switched, resultLiveData)

        // Follow the wireless charger state of the dashboard
        viewModelScope.launch {
            val dashboard = DashboardConstants.dashboardFlow
            val filtered = FilteringFlow(dashboard)
            val presence = PresenceFlow(filtered)
            val mapped = BooleanWrapFlow(presence)
            val collector = ToggleStateCollector(this@RideViewModel)
            // Collection suspends here until viewModelScope is cancelled when the view model is
            // cleared.
            mapped.collect(collector)
        }
    }
}
