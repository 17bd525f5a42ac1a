/*
 * Keeps the navigation session's state for the UI: the held Navigator, the destination place, the
 * refresh job, and LiveData for the rendered route, arrival, location, route steps and the
 * voice-navigation preference. refreshRoute reads the navigator's current time, distance and
 * segment, and posts a new RouteRenderer only when the segment's polyline differs from the
 * displayed one. endTrip and onCleared both cancel routeJob and stop NavigationManager. endTrip
 * also resets the UI state, while onCleared shuts the manager down and drops the navigator.
 */
package app.navigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.battery.BatteryUsageTracker
import app.battery.BooleanLog
import app.battery3.BatteryUpdater
import app.integration.ActionLambda
import app.model.TrackRegistry
import app.route.renderers.RouteRenderer
import app.stream.TripSharingManager
import app.util.BleScanner
import bike.cowboy.business.models.Place
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import bike.sync.BikeStreams
import com.bumptech.glide.RxHelpers
import com.google.android.libraries.navigation.Navigator
import datastore.isTrue
import datastore.preferenceFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.bootstrap.PreferenceKeys
import storage.AppDataStore as AppPreferences
import app.navigation.state.BooleanState
import java.time.ZonedDateTime
import ui.view.toStateLiveData

class NavigationViewModel : ReactiveViewModel() {
    /**
     * Set by the start-navigation coroutine once a navigator is ready; refreshRoute returns
     * without posting while it is null.
     */
    var navigator: Navigator? = null
    var place: Place? = null
    /**
     * The per-second refresh loop; starting navigation cancels any previous job before storing the
     * new one, and endTrip and onCleared cancel it.
     */
    var routeJob: Job? = null
    @JvmField
    val arrivedLiveData = MutableLiveData<Boolean>()
    val stateLiveData = MutableLiveData<State<RouteRenderer>>()
    val locationLiveData =
        NavigatorStateFlow(NavigationManager.navigatorState).distinctUntilChanged().asLiveData()
    val routeLiveData =
        TripFlowWrapper(NavigationManager.navigatorState).asLiveData()
    val actionLiveData = MutableLiveData<Any?>()
    /** The bike model's duration modifier, posted on each bike update. */
    val durationModifier = MutableLiveData<Double>()

    /** Whether the map camera follows the route; the map turns it off while the bike is locked. */
    val trackingEnabled = MutableLiveData(true)

    fun setTrackingEnabled(enabled: Boolean) {
        trackingEnabled.value = enabled
    }

    init {
        track(RxHelpers.subscribeLoggingErrors(
            BikeStreams.observeBikes(),
            ActionLambda(this, 22)
        ), null)
        // Starts in Loading, so observers see no route until refreshRoute posts a Success.
        stateLiveData.postValue(State.Loading())
    }

    /**
     * Maps the voiceNavigation preference, false by default, into BooleanState values exposed as
     * state LiveData.
     */
    val uiStateLiveData = StateFlowWrapper(
        AppPreferences.dataStore().preferenceFlow(
            PreferenceKeys.voiceNavigation,
            false
        )
    ).toStateLiveData()

    suspend fun refreshRoute() {
        val nav = navigator ?: return
        val timeDistance = nav.currentTimeAndDistance ?: return
        val routeSegment = nav.currentRouteSegment ?: return

        // The displayed route is encoded the same way as the new segment so the two compare as
        // strings; with nothing displayed this is null, so the first segment gets published.
        val currentPolyline = stateLiveData.value
            ?.tryGetData()
            ?.route
            ?.let { BleScanner.encodePolyline(it.routeSegment.latLngs) }

        val newPolyline = BleScanner.encodePolyline(routeSegment.latLngs)

        // Only publish when the navigator's segment differs from the displayed route
        if (currentPolyline != newPolyline) {
            // Each battery flow's first value is awaited, so this suspends until both have
            // emitted.
            val battery = BatteryUpdater.listenBatteryChanges().first()
            val charging = BatteryUpdater.pluggedInState.first()
            val lowBattery = if (charging) battery else null

            val routeInfo = Route(
                timeDistance,
                routeSegment,
                lowBattery
            )
            val renderer = RouteRenderer(routeInfo, place)
            stateLiveData.postValue(State.Success(renderer))

            // Ten meters or less remaining counts as arrival: 8 m posts true, while 11 m posts
            // nothing and leaves the earlier value.
            if (timeDistance.meters <= 10) {
                arrivedLiveData.postValue(true)
            }
        }
    }

    fun endTrip(arrived: Boolean) {
        // The end event is tracked only for an arrived end while guidance runs; has_arrived is
        // null if arrival was never posted.
        if (arrived && isTrue(navigator?.isGuidanceRunning)) {
            val hasArrived = arrivedLiveData.value?.let { isTrue(it) }
            TrackRegistry.listeners.forEach { it.trackEvent(
                "action.navigation.end",
                Pair(
                    first = "has_arrived",
                    second = hasArrived
                )
            ) }
        }
        BatteryUsageTracker.tracking = false
        BatteryUsageTracker.history.add(
            BooleanLog(
                ZonedDateTime.now(),
                false
            )
        )
        stateLiveData.postValue(State.Loading())
        arrivedLiveData.postValue(false)
        place = null
        routeJob?.cancel(null)
        NavigationManager.stopNavigation()
        // emit suspends, so clearing the sharing URL runs in a coroutine on the view model's
        // scope.
        viewModelScope.launch { TripSharingManager.sharingUrl.emit(null) }
    }

    /**
     * Unlike endTrip, this posts no state and tracks nothing, but it also shuts NavigationManager
     * down and forgets the navigator.
     */
    override fun onCleared() {
        super.onCleared()
        place = null
        routeJob?.cancel(null)
        NavigationManager.stopNavigation()
        NavigationManager.shutdown()
        navigator = null
    }

    /**
     * Each upstream value reaches the collector wrapped in a RouteStepInfo through
     * LocationFlowCollector.
     */
    private class TripFlowWrapper (
        private val upstream: Flow<Any?>
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(LocationFlowCollector(collector))
        }
    }

    private class StateFlowWrapper(
        private val upstream: Flow<Boolean>
    ) : Flow<BooleanState> {
        override suspend fun collect(collector: FlowCollector<BooleanState>) {
            upstream.collect(BooleanStateMapper(collector))
        }
    }

    // True while a navigator is held, false once it is cleared.
    private class NavigatorStateFlow(
        private val upstream: Flow<Any?>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(NullFilterCollector(collector))
        }
    }
}
