/*
 * Gives a screen three state LiveData streams: in-ride banners, banner actions and battery info.
 * Banner models come from a merge of the keyed socket events and the trip positions stream. Each
 * model is wrapped in a BannerMapper and starts a bundled sound before it is turned into LiveData.
 * Actions emitted into eventFlow come out through events. The media player is created lazily and
 * released in onCleared.
 */
package app.fenvania

import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.banner2.Banner2
import app.banner2.BannerAction2
import app.battery5.ConnectionStateSource as BatteryStatus
import app.core2.AppHolder
import socket.SocketManager
import kotlinx.coroutines.flow.transform as transformWith
import app.info.InfoMapper
import app.info.InfoTransform
import app.stream.BannerJsonFlow as FlowWrapperN
import app.stream.BannerModelFlow as FlowWrapperQ
import app.stream.EventFilteredFlow as KeyedFlowA
import app.stream.TripPositions
import bike.cowboy.coreui.State
import bike.cowboy.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx3.asFlow
import ui.view.toStateLiveData

/**
 * ViewModel to handle business logic
 */
class RideBannerViewModel : ViewModel() {

    /**
     * Built with no replay and no buffer. An emit suspends until every current collector has taken
     * the value, and a value emitted while nothing collects is lost.
     */
    val eventFlow: MutableSharedFlow<BannerAction2> = MutableSharedFlow()
    /**
     * The player is created on first access. MediaPlayer.create can return null, which is why each
     * use goes through a safe call.
     */
    private val mediaPlayer = lazy { MediaPlayer.create(AppHolder.context, R.raw.bop) }

    /**
     * A cold wrapper. Each collect collects the upstream again and sends every Banner2 downstream
     * as a new BannerMapper through MappingCollector.
     */
    private class BannerSourceFlow(private val upstream: Flow<Banner2>) : Flow<BannerMapper> {
        override suspend fun collect(collector: FlowCollector<BannerMapper>) {
            upstream.collect(MappingCollector(collector))
        }
    }

    /**
     * Socket events of type "in_ride_banner" and the banners pushed by notification are merged. Each banner that passes
     * plays the sound before reaching the LiveData.
     */
    val banner: LiveData<State<BannerMapper>> = BannerSourceFlow(
        merge(
            FlowWrapperQ(FlowWrapperN(KeyedFlowA(SocketManager.instance().responseState.value.events.distinctUntilChanged(), "in_ride_banner"))),
            TripPositions.positions.toObservable().asFlow(),
        ).onEach { } as Flow<Banner2>,
    )
        .onEach { mediaPlayer.value?.start() }
        .toStateLiveData()

    /**
     * Exposes the actions emitted into eventFlow as state LiveData.
     */
    val events = eventFlow.toStateLiveData()

    // True while the bike reports its battery disconnected, i.e. the motor controller lost power.
    val info = BatteryStatus().execute()
        .asFlow()
        .transformWith(InfoTransform(null, InfoMapper()))
        .toStateLiveData()

    override fun onCleared() {
        super.onCleared()
        // Reading value here runs the lazy initializer if no banner has done so yet, so a player
        // exists by the time release is called.
        mediaPlayer.value?.release()
    }
}
