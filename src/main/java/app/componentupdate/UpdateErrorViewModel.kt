package app.componentupdate

import androidx.lifecycle.MutableLiveData
import app.core.AppGlobals
import bike.cowboy.coreui.ReactiveViewModel
import firmware.registers.PcbUpdateApi

class UpdateErrorViewModel : ReactiveViewModel() {

    val updateErrorApi: Lazy<PcbUpdateApi>

    init {
        // The scope is resolved now, the API itself on first use
        val scope = AppGlobals.injector().a.b
        // SYNCHRONIZED ensures concurrent first calls resolve PcbUpdateApi only once.
        updateErrorApi = lazy<PcbUpdateApi>(LazyThreadSafetyMode.SYNCHRONIZED) {
            scope.a(null, null, PcbUpdateApi::class)
        }
    }

    fun updateError(): MutableLiveData<*> {
        // onErrorComplete turns a failed read into an empty completion, so a read error never
        // reaches the LiveData as an error.
        val maybe = updateErrorApi.value.readUpdateError().onErrorComplete()
        return maybe.toLiveData()
    }
}
