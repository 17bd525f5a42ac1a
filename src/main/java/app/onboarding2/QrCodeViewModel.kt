package app.onboarding2

import androidx.lifecycle.MutableLiveData
import app.api.services.BikeApi
import app.core2.AppHolder
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import response.ResponseMapper

/**
 * The QR code scanner's data: the setup values (passkey and SKU) of the bike whose code was read.
 */
class QrCodeViewModel : ReactiveViewModel() {
    /** Asks the backend for the passkey of the bike with [macAddress]; the result is SetupValues. */
    fun loadSetupValues(macAddress: String): MutableLiveData<State<Any>> =
        singleToLiveData(AppHolder.koin.get<BikeApi>().getPasskey(macAddress).map(ResponseMapper.PASSKEY_MAPPER))
}
