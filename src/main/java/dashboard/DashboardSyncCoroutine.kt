package dashboard

import bike.state.BikeStateRepository
import bike.state.StateHolder
import bikestate.UnlockedClient
import si.ConfigHolder
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import app.handlers.TripStats
import streams.StreamUtils
import app.trips3.CombinedTripUpdates

suspend fun CoroutineScope.syncDashboard() {
        // Starts the dashboard service for every emitted state.
        val dashboardUpdates = UnlockedClient(BikeStateRepository.shared).observeState()
            .switchMapSingle(DashboardMapper.START_SERVICE_MAPPER)

        // Collected in its own coroutine, so everything below starts alongside the state stream.
        launch { dashboardUpdates.asFlow().collect() }

        val stateHolder = StateHolder(BikeStateRepository.shared)
        // distinctUntilChanged drops repeated config values, so an unchanged state enqueues no
        // upload.
        val distinctStates = stateHolder.provider.value.states()
            .map(ConfigHolder(stateHolder, 6))
            .distinctUntilChanged()

        val combinedFlow = StreamUtils.combine(CombinedTripUpdates().get(), distinctStates)

        // Every trip update, state change or stats tick enqueues an upload request.
        Observable.merge(combinedFlow, TripStats.state().map(DashboardMapper.SWITCH_TO_SELECTED_MAPPER))
            .flatMapSingle(DashboardMapper.ENQUEUE_UPLOAD_MAPPER)
            .asFlow()
            .collect()
    }
