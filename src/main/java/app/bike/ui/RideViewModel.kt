/*
 * Feeds resultLiveData from two sources that write the same LiveData, so the one that emits last
 * wins. Values pushed into querySubject are debounced by 500 ms and mapped to Singles by
 * TaggedWrapper with tag 1. switchMapSingle disposes an older Single when a newer query arrives.
 * In parallel, a coroutine in viewModelScope follows the dashboard status and writes the charger
 * state as a Success.
 */
package app.bike.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dashboard6.DashboardConstants
import app.lorsaro.WirelessChargerApi
import bike.cowboy.coreui.ReactiveViewModel
import com.bumptech.glide.RxHelpers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.launch
import app.adapters.TaggedWrapper
import app.dashboard7.Dashboard
import bike.cowboy.coreui.State
import bike.cowboy.protobuf.WirelessChargingStatus
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import org.koin.core.context.GlobalContext
import java.util.concurrent.TimeUnit

class RideViewModel : ReactiveViewModel() {
    val wirelessChargerApi: WirelessChargerApi by GlobalContext.get().inject()
    val querySubject = BehaviorSubject.create<Any>()
    val resultLiveData = MutableLiveData<State<Any>>()

    init {
        val upstream = querySubject
        val debounced = RxHelpers.debounce(upstream, 500L, TimeUnit.MILLISECONDS)
        @Suppress("UNCHECKED_CAST")
        val switched = debounced.switchMapSingle(TaggedWrapper(this, 1) as Function<Any, Single<Any>>)
        switched.observableToLiveData(resultLiveData)

        // Follow the wireless charger state of the dashboard
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val dashboard = DashboardConstants.statusState as Flow<Dashboard>
            val filtered = dashboard.filter { it.wirelessChargerStatus != null }
            // Dashboards with no charger status are skipped; any status other than OFF maps to
            // true.
            val presence = filtered.map { it.wirelessChargerStatus != WirelessChargingStatus.OFF }
            val mapped = presence.map { State.Success<Any>(it) }
            // Assigning value requires the main thread, and viewModelScope runs on the main
            // dispatcher, so a direct set is allowed here.
            val collector = FlowCollector<State<Any>> { resultLiveData.value = it }
            mapped.collect(collector)
        }
    }
}
