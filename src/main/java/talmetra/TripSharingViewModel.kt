/*
 * Exposes trip sharing state to the UI as LiveData and flows. Four sources feed it: the manager's
 * sharing flag, the stored share preference, the bike stream's feature availability, and socket
 * events. The socket events are split by key. "reaction" events become particle lists and play the
 * media player. "trip_share" events go through the TripFlow chain into RideSoundEmitter while the
 * view model lives.
 */
package talmetra

import kotlinx.coroutines.flow.distinctUntilChanged
import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bootstrap.PreferenceKeys
import app.particles.ParticleRenderer
import app.stream.ReactionJsonFlow as FlowWrapperW
import app.stream.EventFilteredFlow as KeyedFlowT
import app.stream.EventFilteredFlow as KeyedFlowZ
import app.stream.TripFlowA
import app.stream.TripFlowB
import app.stream.TripFlowC
import app.stream.TripSharingManager
import bike.sync.BikeStreams
import datastore.preferenceFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import socket.SocketManager
import storage.AppDataStore
import bike.cowboy.coreui.State
import kotlinx.coroutines.flow.onEach
import ui.view.toStateLiveData
import bike.cowboy.api.reponses.ReactionResponse

class TripSharingViewModel : ViewModel() {
    /**
     * Set from outside. While it is null, reactions play no sound, and releasing it on clear is
     * skipped.
     */
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    /**
     * Frees the player's native resources once the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        mediaPlayer?.release()
    }

    // maps each sharing flag to a BooleanChoice
    val sharingEnabled = object : Flow<BooleanChoice> {
        // Subscribes to the manager's flag only when the LiveData collects, not at construction.
        override suspend fun collect(collector: FlowCollector<BooleanChoice>) {
            TripSharingManager.isSharing.collect(SharingFlagCollector(collector))
        }
    }.toStateLiveData()
    @JvmField
    val sharingStatus = MutableLiveData<State<ViewersState>>()
    /**
     * Reads false until the flag is stored, and equal consecutive values are emitted once.
     */
    val sharingPreferenceFlow = AppDataStore.dataStore().preferenceFlow(PreferenceKeys.shareFlag, false).distinctUntilChanged()

    // each reaction becomes a list of particles, one per reacted quantity
    val reactionList = (FlowWrapperW(KeyedFlowT(SocketManager.instance().responseState.value.events.distinctUntilChanged(), "reaction")) as Flow<ReactionResponse>)
        .onEach { mediaPlayer?.start() }
        .let { reactions ->
            object : Flow<List<ParticleRenderer>> {
                // The sound starts in onEach before each reaction is mapped. The events come from
                // the socket state value read at construction, so a later replacement of
                // responseState is not followed.
                override suspend fun collect(collector: FlowCollector<List<ParticleRenderer>>) {
                    reactions.collect(ReactionListMapper(collector))
                }
            }
        }
        .toStateLiveData()

    /**
     * mapOptional skips bikes whose mapper returns an empty Optional, so only present availability
     * values reach the LiveData.
     */
    val tripSharingState = BikeStreams.observeBikes()
        .mapOptional(BikeToTripSharingMapper)
        .asFlow()
        .toStateLiveData()

    /**
     * The launch runs in viewModelScope, so collection stops when the view model is cleared.
     * Repeated identical results from the TripFlow chain are dropped before RideSoundEmitter
     * receives them.
     */
    init {
        // collects the socket's trip share events
        viewModelScope.launch {
            (TripFlowC(
                    TripFlowB(
                        TripFlowA(
                            KeyedFlowZ(SocketManager.instance().responseState.value.events.distinctUntilChanged(), "trip_share")
                        )
                    )
                )).distinctUntilChanged().collect(RideSoundEmitter(this@TripSharingViewModel))
        }
    }
}
