/*
 * Exposes bike and pairing data as State LiveData. Bike streams are wrapped in BikeRenderer before
 * they reach LiveData. The connected user's stream is narrowed to users with a bike, deduplicated
 * by MAC address and turned into pairing credentials.
 */
package bike.reset

import account.UserRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.integrations.User
import app.cybenia.PairingController
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import bike.sync.BikeStreams
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flow
import java.util.Optional
import kotlinx.coroutines.rx3.asFlow
import ui.view.toStateLiveData

class ResetStatusViewModel : ReactiveViewModel() {

    /**
     * Filled by the subscription started in init. A renderer equal to the previous one is not
     * pushed again.
     */
    val statusData = MutableLiveData<State<Any>>()

    init {
        BikeStreams.observeBikes().map(ResetStateMapper.renderMapper2).distinctUntilChanged().observableToLiveData(statusData)

    }

    fun loadResetState(): MutableLiveData<State<Any>> {
        // Uses only the first bike emission. If the stream completes without a bike, the single
        // fails.
        return singleToLiveData(BikeStreams.observeBikes().firstOrError().map(ResetStateMapper.renderMapper3), null, null)
    }

    fun observeDistinctBy(distinct: (BikeRenderer) -> Any?): MutableLiveData<State<Any>> {
        // Optional wraps the key because RxJava rejects null keys, so consecutive null results
        // compare as equal.
        return BikeStreams.observeBikes().map(ResetStateMapper.renderMapper4).distinctUntilChanged { renderer: BikeRenderer -> Optional.ofNullable(distinct(renderer)) }.observableToLiveData()
    }

    fun bikeStateLiveData(): LiveData<State<PairingController.Credentials>> {
            val profiles = UserRepository.observeConnectedUser().asFlow()
            // Only profiles that have a bike
            val profilesWithBike = flow<User> {
                // This filter must come before the MAC lookup, because BikeMacAddressGetter and
                // MacPasskeyMapper throw on a user without a bike.
                profiles.collect(FilterNotNullCollector(this))
            }
            // One credentials entry per distinct bike MAC address
            val credentials = flow<PairingController.Credentials> {
                // Only consecutive users with the same MAC are dropped. For example, bikes A, A,
                // B, A emit credentials for A, B and then A again.
                profilesWithBike.distinctUntilChangedBy(BikeMacAddressGetter()).collect(MacPasskeyMapper(this))
            }
            // Each call builds a separate flow chain, so LiveData objects returned by different
            // calls share no subscription.
            return credentials.toStateLiveData()
    }
}
