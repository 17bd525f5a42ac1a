/*
 * Holds the bike's light setting. Toggle requests pushed into modeSubject are debounced, sent to
 * the companion actions and reported as State through resultLiveData. Meanwhile, a coroutine
 * mirrors the bike's reported light status into option updates. The CompanionActions instance is
 * fetched from Koin lazily, on first use by LightToggleMapper. Both paths build a LightModeOption
 * from OnMode or OffMode.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package jalvira

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.companion.control.CompanionActions
import app.core2.AppHolder
import app.dashboard6.DashboardConstants
import bike.cowboy.coreui.ReactiveViewModel
import com.bumptech.glide.RxHelpers
import datastore.isTrue
import app.dashboard7.Dashboard
import bike.cowboy.coreui.State
import kotlinx.coroutines.flow.Flow
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class LightViewModel constructor() : ReactiveViewModel() {
    /**
     * The synchronized lazy makes concurrent first accesses share one resolved instance, and the
     * lookup uses no qualifier or parameters.
     */
    internal val lightRepository: kotlin.Lazy<CompanionActions> =
        AppHolder.koin.let { scope ->
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<CompanionActions>(
                    qualifier = null,
                    parameters = null,
                    clazz = CompanionActions::class
                )
            }
        }
    /**
     * The BehaviorSubject keeps the latest request and replays it to late subscribers. The
     * debounced subscription is set up in init.
     */
    val modeSubject = BehaviorSubject.create<Boolean>()
    val resultLiveData = MutableLiveData<State<Any>>()

    init {
        // Requests go through RxHelpers.debounce with 500 ms; switchMapSingle drops a pending toggle result
        // once a newer request arrives.
        val observable = RxHelpers.debounce(modeSubject, 500L, TimeUnit.MILLISECONDS)
            .switchMapSingle(LightToggleMapper(this))
        observable.observableToLiveData(resultLiveData)
        viewModelScope.launch {
            // Follows the bike's reported light status, starting with "on".
            @Suppress("UNCHECKED_CAST")
            (DashboardConstants.statusState as Flow<Dashboard>)
                    .filter { it.lightStatus != null }
                    .map { isTrue(it.lightStatus) }
                    .onStart { emit(true) }
                    .map { if (it) OnMode else OffMode }
                    .map { LightModeOption(it) }
                .collect(LightOptionCollector(this@LightViewModel))
        }
    }

    sealed class LightMode
}
