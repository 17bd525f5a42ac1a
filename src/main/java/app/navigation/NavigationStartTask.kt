/*
 * Starts guidance once a Navigator is available: invoke suspends until NavigationManager supplies
 * it, sets audio guidance from the view model's current state, launches guidance start and resets
 * the arrived flag. When the requested place differs from the view model's stored place in both
 * placeId and id, it stores the new place and sends a navigation start event to each registered
 * track listener. Finally it marks battery usage tracking as on and logs a timestamped entry.
 */
package app.navigation

import android.app.Activity
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.viewModelScope
import app.battery.BatteryUsageTracker
import app.battery.BooleanLog
import app.core2.AppHolder
import livedata.currentData as currentValue
import app.model.MapNavigationSource
import app.integrations.PlaceType as PlaceTypeMapping
import app.model.TrackRegistry
import app.navigation.state.BooleanState
import bike.cowboy.business.models.Place
import bike.state.BikeStateRepository
import com.google.android.libraries.navigation.Navigator
import datastore.isTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.ZonedDateTime
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class NavigationStartTask(
    private val viewModel: NavigationViewModel,
    private val activity: Activity,
    private val place: Place?,
    private val mode: MapNavigationSource,
) {
    suspend fun invoke(scope: LiveDataScope<Boolean?>) {
        // Suspends until the navigator is ready and the continuation is resumed; nothing below
        // runs before that.
        val navigator: Navigator = suspendCoroutine<Navigator> { continuation ->
            NavigationManager.whenNavigatorReady(activity) { continuation.resume(it) }
        }
        // The UI state is read once here, so a later change to it does not alter the audio
        // guidance set for this start.
        val state: BooleanState? = currentValue(viewModel.uiStateLiveData)
        navigator.setAudioGuidance(if (isTrue(state?.value)) 4 else 0)
        // The guidance coroutine is launched on the view model's scope without being awaited, so
        // the steps below run while it starts and it can keep running after invoke returns.
        viewModel.viewModelScope.launch(block = StartGuidanceCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
        viewModel.arrivedLiveData.postValue(false)
        val type: String? = place?.placeId
        if (viewModel.place?.placeId != type) {
            // Tracking happens only when both placeId and id differ from the stored place; for
            // example, a place with a new id but the same placeId is neither stored nor reported.
            if (viewModel.place?.id != place?.id) {
                viewModel.place = place
                val typeCode: String? = place?.type?.value
                val placeType = if (typeCode != null) {
                    PlaceTypeMapping.entries.firstOrNull { obj -> obj.value == typeCode }
                } else null
                val type2: String =
                    mode.name.lowercase(Locale.ROOT)
                val source =
                    MapNavigationSource.all.firstOrNull { obj -> obj.code == type2 }
                val localized: Boolean? =
                    AppHolder.koin.get<BikeStateRepository>().isConnected()

                val analytics = TrackRegistry.listeners

                analytics.forEach {
                    val placePair: Pair<String, String?> =
                        Pair<String, String?>("provider", null)
                    it.track(
                        "action.navigation.start",
                        Pair<String, String?>("type", placeType?.value),
                        placePair,
                        Pair<String, String?>("source", source?.code),
                        Pair<String, Boolean?>("is_connected", localized),
                        Pair<String, Any?>("grade", null),
                        Pair<String, Any?>("pollution_improvement", null),
                        Pair<String, Any?>("is_cleanest", null),
                        Pair<String, Any?>("is_fastest", null)
                    )
                }
            }
        }

        BatteryUsageTracker.tracking = true
        BatteryUsageTracker.history.add(BooleanLog(ZonedDateTime.now(), true))
    }
}
