package app.startup

import app.core2.AppHolder
import app.handlers.ResponseMapper
import app.handlers.TripStats
import app.position.sync.BikePositionSync
import app.position.sync.BikePositionSyncJob
import app.trips3.CombinedTripUpdates
import app.trips3.ThrottledTripUploadJob
import app.trips3.TripModule
import app.trips3.TripStepFunctions
import app.trips3.TripSubjectEmitter
import bike.cowboy.business.settings.BikeSettingsManager
import bike.state.StateStreamMapper
import bike.state.StateStreamProvider
import bike.state.TripStateStream
import bike.trips.TripManager
import bike.trips.TripStartJob
import com.bumptech.glide.e_2
import dfc.DfcFunction
import dfc.DfcHolder
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import milestones.MilestoneSyncJob

object AppStartup : () -> Unit {
    override fun invoke(): Unit {
        // Stats and trip pipelines are wired up before bike settings are initialised.
        syncStats()

        syncAppSettings()
    }

    private fun syncStats() {
        // Initialise these singletons before the jobs below start
        TripStats
        TripModule
        TripManager

        // Every job launches in AppHolder.scope, so they all share its lifetime.
        AppHolder.scope.launch(block = TripStartJob())

        // switchMapCompletable drops an unfinished cache fetch when the next trip event arrives.
        e_2.H(
            Observable
                .n0(TripStateStream().observe(), TripModule.tripNotifier.listenNewTripReady())
                .W0(5, TimeUnit.MINUTES)
                .switchMapCompletable(TripStepFunctions.FETCH_TRIP_CACHE),
            null
        )

        AppHolder.scope.launch(block = ThrottledTripUploadJob())

        e_2.I(CombinedTripUpdates().get(), TripSubjectEmitter)

        // Referencing the object forces its initialisation before its sync job is launched.
        BikePositionSync
        AppHolder.scope.launch(block = BikePositionSyncJob())

        // A new selection or trips update cancels a save still in progress.
        e_2.H(
            Observable
                .n0(TripStats.observeTripSelections(), TripStats.tripsUpdated.toObservable())
                .switchMapCompletable(ResponseMapper.SAVE_MAPPER),
            null
        )

        DfcHolder
        // flatMapCompletable keeps each state's work running, so later states don't cancel earlier
        // ones.
        e_2.H(
            StateStreamProvider(StateStreamMapper)
                .observeState()
                .flatMapCompletable(DfcFunction),
            null
        )

        AppHolder.scope.launch(block = MilestoneSyncJob())
    }

    private fun syncAppSettings() {
        BikeSettingsManager.init()
    }
}
