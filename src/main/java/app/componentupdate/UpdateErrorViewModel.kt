/*
 * View model exposing the update error read from PcbUpdateApi as LiveData. The API is fetched from
 * the Koin scope lazily under synchronization, so concurrent first calls share one instance. Each
 * updateError call starts a new read.
 */
package app.componentupdate

import androidx.lifecycle.MutableLiveData
import app.core2.AppHolder
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import firmware.registers.PcbUpdateApi

class UpdateErrorViewModel : ReactiveViewModel() {

    val updateErrorApi: Lazy<PcbUpdateApi>

    init {
        // The scope is resolved now, the API itself on first use
        val scope = AppHolder.koin
        updateErrorApi = lazy<PcbUpdateApi>(LazyThreadSafetyMode.SYNCHRONIZED) {
            scope.get<PcbUpdateApi>(PcbUpdateApi::class, null, null)
        }
    }

    fun updateError(): MutableLiveData<State<Any>> {
        // onErrorComplete turns a failed read into an empty completion, so errors never reach the
        // returned state.
        val maybe = updateErrorApi.value.readUpdateError().onErrorComplete()
        return maybe.toLiveData()
    }
}
