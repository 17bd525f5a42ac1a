package nickname

import androidx.lifecycle.MutableLiveData
import app.api.services.BikeApi
import app.core2.AppHolder
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import io.reactivex.rxjava3.core.Single
import response.ResponseMapper

/**
 * The bike nickname screen's data: the nickname suggestions, loaded once when the view model is
 * created, and the bike whose nickname is edited.
 */
class NicknameViewModel : ReactiveViewModel() {
    val nicknameOptions: MutableLiveData<State<Any>> =
        singleToLiveData(AppHolder.koin.get<BikeApi>().getBikeNicknames().map(ResponseMapper.NICKNAME_MAPPER))

    val bikeData = MutableLiveData<State<Any>>()

    /** Runs [single] into [liveData] (a new one when null), replacing an earlier run under [key]. */
    fun <T : Any> execute(single: Single<T>, liveData: MutableLiveData<State<Any>>?, key: String?): MutableLiveData<State<Any>> =
        singleToLiveData(single, liveData, key)
}
